/*
 * Binds and renders a dropdown element: bindViews checks that the layout holds every expected
 * child and wraps four of them in a binding, then render styles the label, outlined input box and
 * popup list, fills the list from the element's key/value pairs and restores a previously stored
 * choice. After setup, a text watcher maps the shown value back to its key, writes it into the
 * submit action and submits the form through the view model. The inherited bound flag keeps this
 * setup to the first render; later renders only refresh the error view and debug label.
 */
package com.quavelia.frontengine.core.elements.fedropdown;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeDropdownLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEDropdownController extends FEElementController {

    public FeDropdownLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // Look up every required child view; the id of the first missing one is reported
        int id = 2131296347;
        AutoCompleteTextView dropdownInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, 2131296347);
        if (dropdownInput != null) {
            id = 2131296364;
            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
                id = 2131296438;
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                    id = 2131296592;
                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
                    if (labelText != null) {
                        id = 2131296598;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            id = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                id = 2131296910;
                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296910);
                                if (inputLayout != null) {
                                    id = 2131296940;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                        id = 2131296941;
                                        View clickOverlay = ViewBindings.findChildViewById(rootView, 2131296941);
                                        if (clickOverlay != null) {
                                            // Only the input, label, box layout and click overlay
                                            // are kept; the other looked-up children must exist
                                            // but are not stored.
                                            binding = new FeDropdownLayoutBinding(dropdownInput, labelText, inputLayout, clickOverlay);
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
        // Reached only when a lookup returned null: the numeric id is turned into its resource
        // name so the exception message names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
	public final void render(FEElement element) {
        // The cast assumes the element handed in is the FEDropdown whose createController built
        // this controller.
        FEDropdown dropdown = (FEDropdown) element;

        // Add error view
        if (UIHelper.addErrorView(rootView, dropdown.content.errorInfo)) return;

        // Add debug label
        UIHelper.addDebugLabel(rootView, dropdown);

        // All styling, listeners and adapter setup happen once; without the flag, each render
        // would add another text watcher and one change would submit the form several times.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(dropdown.content.backgroundColor));
            BorderHelper.applyBorders(dropdown.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, dropdown.content.padding);

            TextViewHelper.applyTextInfo(binding.labelText, dropdown.content.label.textInfo, false);

            Context context = rootView.getContext();

            // ArrayAdapter shows each FEKeyValue through its toString, using the platform's
            // one-line dropdown item layout.
            ArrayAdapter<FEKeyValue> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, dropdown.content.dropdown.values);

            int borderColor = FEColor.resolve(dropdown.content.dropdown.borderColor);
            int[] colors = new int[] {
                    borderColor,
                    borderColor,
                    borderColor,
                    borderColor,
            };
            int[][] states = {{android.R.attr.state_enabled}, {android.R.attr.state_focused}, {-android.R.attr.state_enabled}, {android.R.attr.state_hovered}};
            ColorStateList colorList = new ColorStateList(states, colors);

            // Taps on the overlay view open the suggestion popup directly.
            binding.clickOverlay.setOnClickListener(view -> {
                binding.dropdownInput.showDropDown();
            });

            // borderRadius is converted by UIHelper.dpToPx and reused for all four corners of the
            // box and for the popup background.
            float defaultRadius = UIHelper.dpToPx(dropdown.content.dropdown.borderRadius, rootView.getContext());

            // Every state in this list maps to the same border color, so the outline keeps one
            // color whether focused, hovered or disabled; ColorStateList picks the first state set
            // that matches the view.
            states = new int[][]{
                    new int[]{android.R.attr.state_active},// active
                    new int[]{android.R.attr.state_focused},// focused
                    new int[]{-android.R.attr.state_focused},// unfocused
                    new int[]{android.R.attr.state_hovered}, // hovered
                    new int[]{-android.R.attr.state_hovered}, // unhovered
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
            };

            colors = new int[]{
                    FEColor.resolve(dropdown.content.dropdown.borderColor), //active
                    FEColor.resolve(dropdown.content.dropdown.borderColor), //focused
                    FEColor.resolve(dropdown.content.dropdown.borderColor), //un focused
                    FEColor.resolve(dropdown.content.dropdown.borderColor), //hovered
                    FEColor.resolve(dropdown.content.dropdown.borderColor), //unhovered
                    FEColor.resolve(dropdown.content.dropdown.borderColor),
                    FEColor.resolve(dropdown.content.dropdown.borderColor),
            };

            colorList = new ColorStateList(states, colors);

            binding.inputLayout.setBoxStrokeColorStateList(colorList);
            binding.inputLayout.setBoxCornerRadii(defaultRadius, defaultRadius, defaultRadius, defaultRadius);
            binding.inputLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(dropdown.content.dropdown.borderSize, rootView.getContext()));
            // Outline mode is the box mode in which the stroke color, width and corner radii set
            // above are drawn.
            binding.inputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            // In dark mode the end icon is tinted with the same single-color list, while in light
            // mode its tint is left as it was.
            if (FEColor.isDarkMode()) {
                binding.inputLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
                binding.inputLayout.setEndIconTintList(colorList);
            } else {
                binding.inputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            binding.dropdownInput.setEnabled(true);

            binding.inputLayout.setBoxBackgroundColor(Color.parseColor(FEColor.isDarkMode() ? "#00182c" : "#f5f5f5"));

            binding.dropdownInput.setTextColor(FEColor.resolve(dropdown.content.dropdown.textInfo.color));
            // The size is an integer multiplied by 1f to pass a float, read as sp so it follows
            // the user's font scale.
            binding.dropdownInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1f * dropdown.content.dropdown.textInfo.size);
            binding.dropdownInput.setTextAlignment(TextViewHelper.parseAlignment(dropdown.content.dropdown.textInfo.align));
            binding.dropdownInput.setTypeface(FontsHelper.getTypeface(dropdown.content.dropdown.textInfo.face, dropdown.content.dropdown.textInfo.weight));
            binding.dropdownInput.setHint(dropdown.content.dropdown.textInfo.placeholder);

            //Set Dropdown Height
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                ViewGroup.LayoutParams layoutParams = binding.dropdownInput.getLayoutParams();
                layoutParams.height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }


            binding.dropdownInput.setAdapter(adapter);
            // Creating a custom drawable to use as the dropdown list background
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(defaultRadius);


            // A 1dp light stroke outlines the popup only in dark mode; in light mode the popup has
            // no border.
            if (FEColor.isDarkMode()){
                drawable.setStroke((int) UIHelper.dpToPx(1, this.rootView.getContext()) , Color.parseColor("#f5f5f5"));
            }

            // Set the color of the drawable based on dark mode
            if (FEColor.isDarkMode()) {
                drawable.setColor(Color.parseColor("#00182c"));
            } else {
                drawable.setColor(Color.parseColor("#f5f5f5"));
            }
            binding.dropdownInput.setDropDownBackgroundDrawable(drawable);

            // The view model's stored value for the parameter named by the "dropdown" entry of the
            // submit action is a key, not a display text.
            String value = viewModel.getFormValue(dropdown.content.submit.userAction.get("dropdown"));

            if (!TextUtils.isEmpty(value)) {
                // Keys match case-insensitively: for values [{us, United States}], a stored "US"
                // shows "United States". The loop does not stop, so if several keys match, the
                // last one is shown. Passing false to setText skips filtering so the popup does
                // not open.
                for (int i = 0; i < dropdown.content.dropdown.values.size(); i++) {
                    if (dropdown.content.dropdown.values.get(i).key.equalsIgnoreCase(value)) {
                        binding.dropdownInput.setText(dropdown.content.dropdown.values.get(i).value, false);
                    }
                }

            }

            // The element is stored as a tag so the watcher reads the submit action from the view;
            // the restore above runs before the watcher is added, so restoring text does not
            // submit.
            binding.dropdownInput.setTag(R.id.fe_dropdown_id, dropdown);
            binding.dropdownInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Each text change, from typing or from picking a row, is compared
                    // case-insensitively with every display value; on a match, its key is written
                    // as the parameter value and the form is submitted to the element's header
                    // URI. Picking "United States" sets the parameter to "us".
                    for (int i = 0; i < dropdown.content.dropdown.values.size(); i++) {

                        if (dropdown.content.dropdown.values.get(i).value.equalsIgnoreCase(charSequence.toString())){
                            String key = dropdown.content.dropdown.values.get(i).key;
                            FEDropdown fe = (FEDropdown) binding.dropdownInput.getTag(R.id.fe_dropdown_id);

                            String paramKey = fe.content.submit.userAction.get("dropdown");

                            fe.content.submit.setParamValue(paramKey, key);
                            viewModel.submitForm(fe.content.submit, fe.header.URI);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Set last, so an exception during setup leaves the flag false and the next render
            // runs the whole setup again.
            bound = true;
        }
    }

}
