/*
 * Renders a radio group element whose options come from content and whose selection is posted as a
 * form submission. bindViews checks the inflated layout for six child views and keeps only the
 * RadioGroup, in a binding that render needs. render styles the container, inflates one
 * RadioButton per option and pre-checks any option that matches the stored form value. It then
 * attaches RadioCheckChangeListener. The render setup runs once per controller, guarded by the
 * inherited bound flag.
 */
package com.quavelia.frontengine.core.elements.feradiobuttongroup;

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
import com.quavelia.frontengine.core.databinding.FeRadioButtonGroupLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FERadioButtonGroupController extends FEElementController {

    public FeRadioButtonGroupLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        initViews(viewModel, view);
        // Every required child view must be present, otherwise the missing id is reported
        int missingId = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296438) != null) {
                missingId = 2131296598;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296598) != null) {
                    missingId = 2131296777;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131296777);
                    if (radioGroup != null) {
                        missingId = 2131296789;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131296789) != null) {
                            missingId = 2131296940;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131296940) != null) {
                                // Only the RadioGroup is kept; the other five lookups serve just
                                // as presence checks.
                                binding = new FeRadioButtonGroupLayoutBinding(radioGroup);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. The resource name gives the
        // message a readable name instead of a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement feElement) {
        FERadioButtonGroup element = (FERadioButtonGroup) feElement;
        if(UIHelper.addErrorView(rootView, element.content.errorInfo)){
            return;
        }
        UIHelper.addDebugLabel(rootView, element);
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(element.content.backgroundColor));
            BorderHelper.applyBorders(element.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, element.content.padding);

            // The inflater is built from the content layout's context, so the buttons are inflated
            // with that context's theme.
            LayoutInflater inflater = LayoutInflater.from(contentLayout.getContext());
            // The "radio" entry of userAction names the form parameter. Its stored value, if there
            // is one, decides which option starts checked.
            String selectedValue = viewModel.getFormValue(element.content.submit.userAction.get("radio"));
            for (FEKeyValue option : element.content.radio.values) {
                // Passing attachToRoot false returns the button itself, so it can be configured
                // before it is added below.
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.fe_radio_button, binding.radioGroup, false);
                rb.setText(option.value);
                rb.setTextColor(FEColor.resolve(element.content.radio.textInfo.color));
                rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, element.content.radio.textInfo.size);
                rb.setTextAlignment(TextViewHelper.parseAlignment(element.content.radio.textInfo.align));
                rb.setTypeface(FontsHelper.getTypeface(element.content.radio.textInfo.face, element.content.radio.textInfo.weight));
                rb.setMaxLines(element.content.radio.textInfo.maxLines);
                rb.setEllipsize(TextUtils.TruncateAt.END);
                // RadioGroup tracks the checked button by id, so each inflated button gets its own
                // generated id rather than sharing the one the layout gives.
                rb.setId(View.generateViewId());
                // The option travels on the button, so the listener can read its key when the
                // button is checked.
                rb.setTag(option);

                // The match ignores letter case: a stored "yes" checks the option with key "YES".
                // An empty or null stored value checks nothing.
                if(!TextUtils.isEmpty(selectedValue) && selectedValue.equalsIgnoreCase(option.key)){
                    rb.setChecked(true);
                }

                // In dark mode only, the checked and unchecked button colours are replaced;
                // otherwise the inflated button keeps its own tint.
                if(FEColor.isDarkMode()){
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{ android.R.attr.state_checked },
                                    new int[]{ -android.R.attr.state_checked },
                            },
                            new int[] {
                                    Color.parseColor("#b5ff41"), // checked
                                    Color.parseColor("#e0e0e0")  // unchecked
                            }
                    );
                    rb.setButtonTintList(colorStateList);
                }

                binding.radioGroup.addView(rb);
            }
            // The element is stored on the group under formSubmit, so the listener can reach it
            // through the controller's binding.
            binding.radioGroup.setTag(R.id.formSubmit, element);
            // The listener is attached after all the buttons are added, so the pre-checked option
            // does not trigger a submission.
            binding.radioGroup.setOnCheckedChangeListener(new RadioCheckChangeListener(this));
            bound = true;
        }
    }
}
