/*
 * Builds and styles the view for one FEDatePicker element. bindViews must run first, checking each
 * required child view and keeping five in binding. render then styles the label, date box and
 * outlined input once, guarded by the inherited bound flag, and prefills the date from the view
 * model's form value. It also attaches a DatePickerClickListener to the overlay. The year, month
 * and day fields are shared with that listener, which writes them on each click.
 */
package com.quavelia.frontengine.core.elements.fedatepicker;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.databinding.FeDatePickerLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.DateHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

import java.util.Date;

public class FEDatePickerController extends FEElementController {

    /**
     * Null until bindViews finishes; render and DatePickerClickListener read views from it.
     */
    public FeDatePickerLayoutBinding binding;
    /**
     * year, month and day hold the date the dialog opens on; DatePickerClickListener sets them to
     * today before each dialog, with month zero-based.
     */
    public int year;
    public int month;
    public int day;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // look up every view of the layout; the first missing id is reported
        int id = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            id = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                id = 2131296455;
                TextView dateBoxTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296455);
                if (dateBoxTextView != null) {
                    id = 2131296563;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296563) != null) {
                        id = 2131296581;
                        TextInputEditText dateEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131296581);
                        if (dateEditText != null) {
                            id = 2131296592;
                            TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
                            if (labelTextView != null) {
                                id = 2131296598;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                                    id = 2131296789;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                        id = 2131296910;
                                        TextInputLayout dateInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296910);
                                        if (dateInputLayout != null) {
                                            id = 2131296940;
                                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                                id = 2131296941;
                                                // Looked up as a plain View because it is only used
                                                // as a click target.
                                                View clickOverlay = ViewBindings.findChildViewById(rootView, 2131296941);
                                                if (clickOverlay != null) {
                                                    // The binding keeps five views; the image views and
                                                    // constraint layout only have to exist.
                                                    binding = new FeDatePickerLayoutBinding(dateBoxTextView,
                                                            dateEditText, labelTextView, dateInputLayout, clickOverlay);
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
            }
        }
        // Reached only when some lookup returned null; the id's resource name goes into the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement feElement) {
        FEDatePicker el = (FEDatePicker) feElement;
        // When addErrorView reports true, the element shows an error and nothing below runs.
        if (UIHelper.addErrorView(rootView, el.content.errorInfo))
            return;
        UIHelper.addDebugLabel(rootView, el);

        // Styling and the click listener are attached once per controller; later render calls only
        // redo the error check and debug label.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(el.content.backgroundColor));
            BorderHelper.applyBorders(el.content.border, leftBorder, topBorder, rightBorder,bottomBorder);
            UIHelper.applyPadding(contentLayout, el.content.padding);
            TextViewHelper.applyTextInfo(binding.labelTextView, el.content.label.textInfo,false);
            TextViewHelper.applyTextInfo(binding.dateBoxTextView, el.content.datePicker.textInfo,false);

            // The stored form value is found by the key under "datePicker" in the submit action.
            // When it does not parse to a date, the field is left as it is; otherwise it is shown
            // in DateHelper's display format.
            String input = viewModel.getFormValue(el.content.submit.userAction.get("datePicker"));
            Date toSet = DateHelper.parseDate(input);
            if (toSet != null)
                binding.dateEditText.setText(DateHelper.formatDate(toSet));

            // The date box's hint is set only for a non-empty placeholder, while dateEditText
            // below gets the placeholder as its hint either way.
            if (!TextUtils.isEmpty(el.content.datePicker.textInfo.placeholder)) {
                binding.dateBoxTextView.setHint(el.content.datePicker.textInfo.placeholder);
            }

            // The same pixel radius is used for all four box corners.
            float radius = UIHelper.dpToPx(el.content.datePicker.borderRadius, rootView.getContext());

            final int [][] states = new int[][] {
                    new int[] {android.R.attr.state_active}, // active
                    new int[] {android.R.attr.state_focused},// focus
                    new int[] {-android.R.attr.state_focused},// focus negative
                    new int[] {android.R.attr.state_hovered},// hover
                    new int[] {-android.R.attr.state_hovered},// hover negative
                    new int[] {android.R.attr.state_enabled},// enabled
                    new int[] {-android.R.attr.state_enabled} // disabled
            };

            // Every entry resolves the same borderColor, so the outline stroke keeps one color
            // whatever the view's state.
            final ColorStateList colorStateList = new ColorStateList(
                    states,
                    new int[] {
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor),
                            FEColor.resolve(el.content.datePicker.borderColor)
                    }
            );
                binding.dateInputLayout.setBoxStrokeColorStateList(colorStateList);
                binding.dateInputLayout.setBoxCornerRadii(radius, radius, radius, radius);
                // borderSize is in dp and converted to whole pixels for the stroke width.
                binding.dateInputLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(el.content.datePicker.borderSize, rootView.getContext()));
                binding.dateInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            // The box background uses one fixed color in dark mode and another otherwise.
            if(FEColor.isDarkMode()) {
                binding.dateInputLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
            } else {
                binding.dateInputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            binding.dateEditText.setTextColor(FEColor.resolve(el.content.datePicker.textInfo.color));
            // Unlike the contact picker's input, the date field's text size follows textInfo.size.
            binding.dateEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, el.content.datePicker.textInfo.size * 1.0f);
            binding.dateEditText.setTextAlignment(TextViewHelper.parseAlignment(el.content.datePicker.textInfo.align));
            binding.dateEditText.setHint(el.content.datePicker.textInfo.placeholder);
            binding.dateEditText.setTypeface(FontsHelper.getTypeface(el.content.datePicker.textInfo.face,el.content.datePicker.textInfo.weight));
            binding.dateEditText.getBackground().setColorFilter(Color.parseColor("#a4a4a4"), PorterDuff.Mode.SRC_ATOP);
            // With a large system font the date field gets a fixed height of 56dp, converted to
            // pixels.
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                    binding.dateEditText.getLayoutParams().height = (int) UIHelper.dpToPx(56f, contentLayout.getContext());
            }

            // White rounded background for the date box, with the same radius, stroke width and
            // border color as the outlined input.
            GradientDrawable shape = new GradientDrawable();

            shape.setColor(Color.WHITE);
            shape.setCornerRadius(UIHelper.dpToPx(el.content.datePicker.borderRadius, rootView.getContext()));
            shape.setStroke((int) UIHelper.dpToPx(el.content.datePicker.borderSize, rootView.getContext()), FEColor.resolve(el.content.datePicker.borderColor));

            binding.dateBoxTextView.setBackground(shape);
            // Clicks on the overlay open the date dialog; the listener holds this controller so it
            // can set year, month and day.
            binding.clickOverlay.setOnClickListener(new DatePickerClickListener(this,el));
            // Marks styling as done so later render calls skip this block.
            bound = true;
        }

    }
}
