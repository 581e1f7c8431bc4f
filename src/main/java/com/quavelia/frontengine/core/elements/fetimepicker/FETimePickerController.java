/*
 * Renders a time entry field whose value comes from a dialog and is kept within optional minimum
 * and maximum times. bindViews checks that each required child view exists and keeps three of them
 * in a binding, failing with the first missing id. render needs that binding: it styles the
 * outlined input box once, restores the stored form value and parses the limits into minTime and
 * maxTime. The dialog listeners later read those fields and the binding through this controller.
 * parseTime encodes "HH:mm" as hour * 100 + minute.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeTimePickerLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FETimePickerController extends FEElementController {

    /**
     * Assigned only in bindViews when every lookup succeeds, so render and both listeners depend
     * on bindViews having completed.
     */
    public FeTimePickerLayoutBinding binding;
    /**
     * Limits stored as hour * 100 + minute, where 0 means no limit; render writes them and
     * TimePickerSetListener reads them.
     */
    public int minTime, maxTime;

    @Override
    public final void bindViews(FEContentViewModel model, View view) {
        initViews(model, view);
        // Every required view must be present; the id of the first missing one is reported
        int missingId = 2131296347;
        AutoCompleteTextView timeTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, 2131296347);
        // Each lookup is nested inside the previous one, and missingId is advanced just before it,
        // so when a lookup returns null missingId still holds that view's id.
        if (timeTextView != null) {
            missingId = 2131296364;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131296364) != null) {
                missingId = 2131296438;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296438) != null) {
                    missingId = 2131296561;
                    View clickView = ViewBindings.findChildViewById(view, 2131296561);
                    if (clickView != null) {
                        missingId = 2131296598;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131296598) != null) {
                            missingId = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131296789) != null) {
                                missingId = 2131296910;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296910);
                                if (textInputLayout != null) {
                                    missingId = 2131296940;
                                    if ((ImageView) ViewBindings.findChildViewById(view, 2131296940) != null) {
                                        // Only the text view, the click view and the input layout
                                        // are kept; the other views only have to be present.
                                        binding = new FeTimePickerLayoutBinding(timeTextView, clickView, textInputLayout);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup failed, and the resource name of the missing id
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        FETimePicker timePicker = (FETimePicker) element;

        // As in the other elements, error info replaces rendering and leaves bound unset.
        if (UIHelper.addErrorView(rootView, timePicker.content.errorInfo)) {
            return;
        }

        UIHelper.addDebugLabel(rootView, element);

        // Styling and restoring the value happen once; a later render of a bound controller stops
        // after the debug label.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(timePicker.content.backgroundColor));
            BorderHelper.applyBorders(timePicker.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, timePicker.content.padding);

            // Passing this controller lets the dialog's result reach this binding and these
            // limits.
            binding.clickView.setOnClickListener(new TimePickerOpenListener(this));
            binding.timeTextView.setEnabled(true);
            float cornerRadius = UIHelper.dpToPx(timePicker.content.timePicker.borderRadius, rootView.getContext());
            // Every state maps to the same resolved border color, so the outline color stays the
            // same through focus, hover and enabled changes.
            ColorStateList strokeColorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_active}, // Active state
                    new int[]{android.R.attr.state_focused}, // Focused state
                    new int[]{-android.R.attr.state_focused}, // Unfocused state
                    new int[]{android.R.attr.state_hovered}, // Hover state
                    new int[]{-android.R.attr.state_hovered}, // Unhovered state
                    new int[]{android.R.attr.state_enabled}, // Enabled state
                    new int[]{-android.R.attr.state_enabled} // Disabled state
            }, new int[]{
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
                    FEColor.resolve(timePicker.content.timePicker.borderColor),
            });
            binding.textInputLayout.setBoxStrokeColorStateList(strokeColorStateList);
            binding.textInputLayout.setBoxCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            binding.textInputLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(timePicker.content.timePicker.borderSize, rootView.getContext()));
            binding.textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            // In dark mode the end icon is also tinted with the border colors; light mode changes
            // only the box background.
            if (FEColor.isDarkMode()) {
                binding.textInputLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
                binding.textInputLayout.setEndIconTintList(strokeColorStateList);
            } else {
                binding.textInputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            binding.timeTextView.setTextColor(FEColor.resolve(timePicker.content.timePicker.textInfo.color));
            binding.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timePicker.content.timePicker.textInfo.size * 1.0f);
            binding.timeTextView.setTextAlignment(TextViewHelper.parseAlignment(timePicker.content.timePicker.textInfo.align));
            binding.timeTextView.setTypeface(FontsHelper.getTypeface(timePicker.content.timePicker.textInfo.face,
                    timePicker.content.timePicker.textInfo.weight));
            binding.timeTextView.setHint("00:00");
            // With a large system font, the text view height is fixed at 56 dp converted to
            // pixels.
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                binding.timeTextView.getLayoutParams().height = (int) UIHelper.dpToPx(56.0F, contentLayout.getContext());
            }
            // TimePickerSetListener reads this tag to find the element whose submit data it fills.
            binding.timeTextView.setTag(R.id.fe_element_tag_id, timePicker);

            // The key mapped to "timePicker" in submit.userAction is the same key
            // TimePickerSetListener sets, so the field shows the form value stored under it.
            String userActionKey = timePicker.content.submit.userAction.get("timePicker");
            String value = viewModel.getFormValue(userActionKey);
            binding.timeTextView.setText(value);

            // Limits are parsed once per bind; an empty or malformed limit becomes 0, which the
            // set listener treats as no limit.
            minTime = parseTime(timePicker.content.timePicker.minTime);
            maxTime = parseTime(timePicker.content.timePicker.maxTime);

            bound = true;
        }
    }

    /**
     * Encodes a time as hour * 100 + minute: "09:30" gives 930 and "7:5" gives 705. Null or empty
     * input, a string without exactly one colon such as "12:30:00", and non-numeric parts such as
     * "ab:30" all give 0.
     */
    public static int parseTime(String time) {
        if (TextUtils.isEmpty(time))
            return 0;
        String[] split = time.split(":");
        if (split.length == 2) {
            try {
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                // For minutes 0 to 59 the encoding keeps time order, since 8:59 (859) is below
                // 9:00 (900).
                return hour * 100 + minute;
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
