/*
 * Binds and fills the language picker. bindViews checks the inflated tree for its required views
 * and keeps only the RadioGroup, so it must run before render. render adds one radio button per
 * configured option and checks the option whose key matches the stored language. This runs once
 * per controller, and it tints every button the same way. The element is tagged on the group, and
 * a change listener is attached last. From then on, a user selection becomes a form submission.
 */
package com.quavelia.frontengine.core.elements.felangpicker;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeLangPickerLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FELangPickerController extends FEElementController {

    public FeLangPickerLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        // initViews runs before the checks, so the base setup happens even if a required view is
        // missing and the method then throws.
        initViews(viewModel, rootView);

        // Each required child view is checked in turn; the id of the first missing one is reported.
        int missingId = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = 2131296598;
                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                    missingId = 2131296777;
                    RadioGroup picker = (RadioGroup) ViewBindings.findChildViewById(rootView, 2131296777);
                    if (picker != null) {
                        missingId = 2131296789;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                            missingId = 2131296940;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                // Only the RadioGroup is kept; the other views are checked for
                                // presence but not stored.
                                binding = new FeLangPickerLayoutBinding(picker);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        FELangPicker feElement = (FELangPicker) element;
        // An error payload ends rendering here, before any buttons are added.
        if (UIHelper.addErrorView(rootView, feElement.content.errorInfo))
            return;

        UIHelper.addDebugLabel(rootView, feElement);

        // Buttons are added only inside this block; without the bound check every render would
        // append another full set to the group.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(feElement.content.backgroundColor));

            BorderHelper.applyBorders(feElement.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, feElement.content.padding);

            // The current language comes from the engine's global settings; when it is null or
            // empty the fixed code "ME" is used instead.
            String language = FrontEngine.instance.settings.getString("setLanguage");
            if (TextUtils.isEmpty(language))
                language = "ME";

            for (FEKeyValue value : feElement.content.radio.values) {
                // Inflated with the picker as parent but attachToRoot false, so layout params come
                // from the RadioGroup while addView below does the attaching.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(contentLayout.getContext()).inflate(R.layout.fe_langpicker_radiobutton_layout, binding.picker, false);
                radioButton.setText(value.value);
                radioButton.setTextColor(FEColor.resolve(feElement.content.radio.textInfo.color));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, feElement.content.radio.textInfo.size * 1f);
                radioButton.setTextAlignment(TextViewHelper.parseAlignment(feElement.content.radio.textInfo.align));
                radioButton.setTypeface(FontsHelper.getTypeface(feElement.content.radio.textInfo.face, feElement.content.radio.textInfo.weight));
                radioButton.setMaxLines(feElement.content.radio.textInfo.maxLines);
                radioButton.setEllipsize(TextUtils.TruncateAt.END);
                // A generated id is needed because RadioGroup reports the checked button by id,
                // and the listener finds the button through that id.
                radioButton.setId(View.generateViewId());
                // The whole key/value pair is stored so the listener can read its key; the value
                // is only the shown text.
                radioButton.setTag(value);

                // Tint is fixed: this color when FEColor.themeMode is 0, white otherwise.
                int tintColor = Color.parseColor("#662e8f");
                if (FEColor.themeMode != 0) {
                    tintColor = Color.parseColor("#ffffff");
                }
                radioButton.setButtonTintList(ColorStateList.valueOf(tintColor));

                // Keys are compared ignoring case, so a stored "me" checks the option keyed "ME";
                // if no key matches, no button starts checked.
                if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase(value.key)) {
                    radioButton.setChecked(true);
                }

                binding.picker.addView(radioButton);
            }

            // The element is stored on the group so the listener can reach its submit data and
            // header URI.
            binding.picker.setTag(R.id.element_holder, feElement);
            // Attached only after the buttons are added and the saved language is checked, so
            // restoring that selection does not submit a form.
            binding.picker.setOnCheckedChangeListener(new FELangPickerRadioListener(this));

            bound = true;
        }
    }
}
