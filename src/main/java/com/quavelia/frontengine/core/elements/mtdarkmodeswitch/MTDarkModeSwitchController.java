/*
 * Binds and fills a three-option theme picker: dark, light and system radio buttons inside one
 * RadioGroup. bindViews checks every required child and keeps the three buttons and the group in
 * binding. render runs its setup once per controller. It reads the stored appTheme setting,
 * writing "system" when the setting is empty, and styles each button from its ModeData. It then
 * checks the button that matches the setting, tints all three and draws a bottom separator under
 * each. Only after that does it attach a RadioCheckListener that submits the chosen option's form.
 * createSeparatorDrawable builds those separators.
 */
package com.quavelia.frontengine.core.elements.mtdarkmodeswitch;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtDarkModeSwitchLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTDarkModeSwitchController extends FEElementController {
    /**
     * Set only after every lookup in bindViews succeeds; render dereferences it.
     */
    public MtDarkModeSwitchLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View root) {
        initViews(viewModel, root);

        // Look up the required child views; a missing one is reported by its resource name
        int id = 2131296364;
        // id tracks the view being checked, so when a lookup fails it names the first missing view
        // in the exception message.
        if (ViewBindings.findChildViewById(root, 2131296364) != null) {
            id = 2131296438;
            if (ViewBindings.findChildViewById(root, 2131296438) != null) {
                id = 2131296452;
                RadioButton darkButton = ViewBindings.findChildViewById(root, 2131296452);
                if (darkButton != null) {
                    id = 2131296598;
                    if (ViewBindings.findChildViewById(root, 2131296598) != null) {
                        id = 2131296609;
                        RadioButton lightButton = ViewBindings.findChildViewById(root, 2131296609);
                        if (lightButton != null) {
                            id = 2131296777;
                            RadioGroup modeGroup = ViewBindings.findChildViewById(root, 2131296777);
                            if (modeGroup != null) {
                                id = 2131296789;
                                if (ViewBindings.findChildViewById(root, 2131296789) != null) {
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    id = 2131296882;
                                    RadioButton systemButton = ViewBindings.findChildViewById(root, 2131296882);
                                    if (systemButton != null) {
                                        id = 2131296940;
                                        if (ViewBindings.findChildViewById(root, 2131296940) != null) {
                                            // Only the three buttons and their group are kept; the
                                            // other lookups only prove that those views exist.
                                            binding = new MtDarkModeSwitchLayoutBinding(darkButton, lightButton,
                                                    modeGroup, systemButton);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries that view's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement e) {
        MTDarkModeSwitch element = (MTDarkModeSwitch) e;

        // Error View
        if (UIHelper.addErrorView(rootView, element.content.errorInfo)) return;

        // Debug mode
        UIHelper.addDebugLabel(rootView, element);

        // An error view returns before this check. After one full render, bound makes later calls
        // skip all styling, checking and listener setup.
        if (bound) return;

        // Background color
        contentLayout.setBackgroundColor(FEColor.resolve(element.content.backgroundColor));
        // Borders
        BorderHelper.applyBorders(
                element.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );
        // Padding
        UIHelper.applyPadding(contentLayout, element.content.padding);
        // Check current mode
        String appTheme = FrontEngine.instance.settings.getString("appTheme");
        // TextUtils.isEmpty is true for both null and "", so a missing setting is stored as
        // "system" and used right away; on a first run the system button ends up checked.
        if (TextUtils.isEmpty(appTheme)) {
            FrontEngine.instance.settings.putString("appTheme", "system");
            appTheme = "system";
        }
        // Dark mode
        binding.darkButton.setText(element.content.dark.textInfo.text);
        binding.darkButton.setTextColor(FEColor.resolve(element.content.dark.textInfo.color));
        // COMPLEX_UNIT_DIP reads size as density-independent pixels, so 16 means 16dp, not 16 raw
        // pixels.
        binding.darkButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, element.content.dark.textInfo.size);
        binding.darkButton.setTextAlignment(TextViewHelper.parseAlignment(element.content.dark.textInfo.align));
        binding.darkButton.setTypeface(FontsHelper.getTypeface(
                element.content.dark.textInfo.face,
                element.content.dark.textInfo.weight
        ));
        // A single line with an end ellipsis keeps a long label from making the button taller.
        binding.darkButton.setMaxLines(1);
        binding.darkButton.setEllipsize(TextUtils.TruncateAt.END);
        // The comparison ignores case, so a stored "Dark" still checks this button, and a value
        // matching none of dark, light or system leaves all three unchecked. These setChecked
        // calls run before the group's listener is attached further down, so this initial
        // selection submits no form.
        if (appTheme.equalsIgnoreCase("dark")) binding.darkButton.setChecked(true);
        binding.darkButton.setTag(R.id.submit, element.content.dark.submit);

        // Light mode
        binding.lightButton.setText(element.content.light.textInfo.text);
        // The light and system buttons repeat the dark button's setup with their own ModeData.
        binding.lightButton.setTextColor(FEColor.resolve(element.content.light.textInfo.color));
        binding.lightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, element.content.light.textInfo.size);
        binding.lightButton.setTextAlignment(TextViewHelper.parseAlignment(element.content.light.textInfo.align));
        binding.lightButton.setTypeface(FontsHelper.getTypeface(
                element.content.light.textInfo.face,
                element.content.light.textInfo.weight
        ));
        binding.lightButton.setMaxLines(1);
        binding.lightButton.setEllipsize(TextUtils.TruncateAt.END);
        if (appTheme.equalsIgnoreCase("light")) binding.lightButton.setChecked(true);
        binding.lightButton.setTag(R.id.submit, element.content.light.submit);

        // System mode
        binding.systemButton.setText(element.content.system.textInfo.text);
        binding.systemButton.setTextColor(FEColor.resolve(element.content.system.textInfo.color));
        binding.systemButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, element.content.system.textInfo.size);
        binding.systemButton.setTextAlignment(TextViewHelper.parseAlignment(element.content.system.textInfo.align));
        binding.systemButton.setTypeface(FontsHelper.getTypeface(
                element.content.system.textInfo.face,
                element.content.system.textInfo.weight
        ));
        binding.systemButton.setMaxLines(1);
        binding.systemButton.setEllipsize(TextUtils.TruncateAt.END);
        if (appTheme.equalsIgnoreCase("system")) binding.systemButton.setChecked(true);
        binding.systemButton.setTag(R.id.submit, element.content.system.submit);

        // Button style
        int checked = Color.parseColor("#652f8f");
        // Both states get the same color, and both switch to #ffffff when FEColor.isDarkMode() is
        // true.
        int unchecked = Color.parseColor("#652f8f");
        if (FEColor.isDarkMode()) {
            checked = Color.parseColor("#ffffff");
            unchecked = Color.parseColor("#ffffff");
        }
        // Rows are matched in order: the first row applies to checked buttons, and the negated
        // attribute in the second row matches every unchecked one.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked}
                },
                new int[]{
                        checked,
                        unchecked
                }
        );
        binding.lightButton.setButtonTintList(colorStateList);
        binding.darkButton.setButtonTintList(colorStateList);
        binding.systemButton.setButtonTintList(colorStateList);

        // Listener
        binding.modeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, element));

        // Background
        LayerDrawable dark_separator = createSeparatorDrawable(
                FEColor.resolve(element.content.dark.separator.color),
                (int) element.content.dark.separator.height,
                -((int) element.content.dark.separator.height),
                -((int) element.content.dark.separator.height),
                -((int) element.content.dark.separator.height)
        );
        // Negative left, top and right insets equal to the stroke width push those sides of the
        // outline past the button's bounds, leaving only the bottom edge inside them. For example,
        // a height of 2 gives a 2px stroke with insets -2, -2, -2 and 0. The int cast drops any
        // fractional part.
        binding.darkButton.setBackground(dark_separator);
        LayerDrawable light_separator = createSeparatorDrawable(
                FEColor.resolve(element.content.light.separator.color),
                (int) element.content.light.separator.height,
                -((int) element.content.light.separator.height),
                -((int) element.content.light.separator.height),
                -((int) element.content.light.separator.height)
        );
        // The light and system separators follow the same pattern with their own color and height.
        binding.lightButton.setBackground(light_separator);
        LayerDrawable system_separator = createSeparatorDrawable(
                FEColor.resolve(element.content.system.separator.color),
                (int) element.content.system.separator.height,
                -((int) element.content.system.separator.height),
                -((int) element.content.system.separator.height),
                -((int) element.content.system.separator.height)
        );
        binding.systemButton.setBackground(system_separator);

        // Set last, so a call cut short by the error view leaves bound false, and the next call
        // does the full setup.
        bound = true;
    }

    /**
     * Builds a rectangle outline of the given stroke width and color, and wraps it in a one-layer
     * LayerDrawable so its edges can be inset. width is in pixels, the insets apply to left, top
     * and right, and the bottom inset is always 0.
     */
    public static LayerDrawable createSeparatorDrawable(int color, int width, int left, int top, int right) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Only a stroke is set, so the inside of the rectangle has no fill.
        shape.setStroke(width, color);

        LayerDrawable separator = new LayerDrawable(new Drawable[]{
                shape
        });
        // Layer 0 is the only layer; a negative inset extends the layer past that edge of the
        // drawable's bounds.
        separator.setLayerInset(0, left, top, right, 0);

        return separator;
    }
}
