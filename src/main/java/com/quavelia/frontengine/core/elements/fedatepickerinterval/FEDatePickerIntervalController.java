/*
 * Renders a two-field date interval element and submits its start and end together as one form
 * value. bindViews must run first, because it looks up the layout's views and builds the binding
 * that render and submitInterval use. render reads the stored "start,end" value once, styles both
 * fields, and hooks their click areas to DateFieldClickListener. That listener opens a dialog
 * whose DateSetListener writes startDate or endDate back here. Text watchers on both fields call
 * submitInterval on every text change; it joins startDate and endDate with a comma and submits the
 * form through the view model.
 */
package com.quavelia.frontengine.core.elements.fedatepickerinterval;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.databinding.FeDatePickerIntervalLayoutBinding;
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

public class FEDatePickerIntervalController extends FEElementController {
    /**
     * Null until bindViews succeeds. render and submitInterval read it without a check, so they
     * depend on that call having happened first.
     */
    public FeDatePickerIntervalLayoutBinding binding;

    /**
     * Day-month-year strings parsed by DateHelper. They are seeded from the form value in render
     * and replaced by DateSetListener after each pick.
     */
    public String startDate, endDate;
    /**
     * The last date shown to a picker dialog, written by DateFieldClickListener on each tap. month
     * is zero-based, as Calendar.MONTH gives it.
     */
    public int year;
    public int month;
    public int dayOfMonth;

    @Override
    public final void render(FEElement element) {
        // The element is cast without a check, so render expects to be given an
        // FEDatePickerInterval.
        FEDatePickerInterval datePickerInterval = (FEDatePickerInterval) element;

        // When an error view is added, the method returns before any setup. bound is not set, so a
        // later render runs the full setup.
        if (UIHelper.addErrorView(rootView, datePickerInterval.content.errorInfo))
            return;

        UIHelper.addDebugLabel(rootView, datePickerInterval);

        // Setup runs once per controller. Without this guard, each render would add another pair
        // of text watchers, and every text change would then submit once per watcher.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(datePickerInterval.content.backgroundColor));

            // Borders and padding apply to the element's whole content area, not to the two
            // fields.
            BorderHelper.applyBorders(datePickerInterval.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, datePickerInterval.content.padding);

            TextViewHelper.applyTextInfo(binding.labelLeft, datePickerInterval.content.labelLeft.textInfo, false);
            TextViewHelper.applyTextInfo(binding.labelRight, datePickerInterval.content.labelRight.textInfo, false);

            // The stored value is looked up under the key that the userAction map holds for
            // "datePickerInterval", which is the same key submitInterval writes to.
            String dates = viewModel.getFormValue(datePickerInterval.content.submit.userAction.get("datePickerInterval"));
            // Expects the "start,end" shape that submitInterval produces. "a,b" gives startDate
            // "a" and endDate "b", and any extra parts are ignored. A value with no comma has no
            // index 1 for the end date.
            String[] dateSplit = dates.split(",");

            TextViewHelper.applyTextInfo(binding.dateLeftTitle, datePickerInterval.content.datePickerLeft.textInfo, false);
            startDate = dateSplit[0];
            Date leftDate = DateHelper.parseDate(startDate);
            // Text set here, before the watchers are added further down, does not trigger a
            // submit.
            binding.dateLeft.setText(DateHelper.formatDate(leftDate));
            // The title hint is set only for a non-empty placeholder, while the field's own hint
            // below is set in either case.
            if (!TextUtils.isEmpty(datePickerInterval.content.datePickerLeft.textInfo.placeholder)) {
                binding.dateLeftTitle.setHint(datePickerInterval.content.datePickerLeft.textInfo.placeholder);
            }

            // The corner radius comes from the config in dp and is converted to pixels for the box
            // corners.
            float dateRadius= UIHelper.dpToPx(datePickerInterval.content.datePickerLeft.borderRadius,rootView.getContext());
            // Every state maps to the same border color, so the outline does not change on focus,
            // hover or disable.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_active}, // active
                            new int[]{android.R.attr.state_focused}, // focused
                            new int[]{-android.R.attr.state_focused}, // not focused
                            new int[]{android.R.attr.state_hovered}, // hovered
                            new int[]{-android.R.attr.state_hovered}, // not hovered
                            new int[]{android.R.attr.state_enabled}, // enabled
                            new int[]{-android.R.attr.state_enabled} // disabled
                    },
                    new int[]{
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor)
                    }
            );
            binding.dateLeftLayout.setBoxStrokeColorStateList(colorStateList);
            binding.dateLeftLayout.setBoxCornerRadii(dateRadius,dateRadius,dateRadius,dateRadius);
            binding.dateLeftLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(datePickerInterval.content.datePickerLeft.borderSize,rootView.getContext()));
            binding.dateLeftLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            // The box fill follows FEColor.isDarkMode, separately from the themeMode check used
            // for the field's own background below.
            if (FEColor.isDarkMode()) {
                binding.dateLeftLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
            }else {
                binding.dateLeftLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            // themeMode 0 gives the field a white fill, and any other value gives it the second
            // color.
            Integer backgroundColor = (FEColor.themeMode == 0) ? Color.parseColor("#ffffff") : Color.parseColor("#652f8f");
            // The drawable behind the edit text repeats the configured radius, stroke width and
            // border color, so the field matches the box outline.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadius(UIHelper.dpToPx(datePickerInterval.content.datePickerLeft.borderRadius, rootView.getContext()));
            gradientDrawable.setStroke((int) UIHelper.dpToPx(datePickerInterval.content.datePickerLeft.borderSize, rootView.getContext()), FEColor.resolve(datePickerInterval.content.datePickerLeft.borderColor));
            binding.dateLeft.setBackground(gradientDrawable);
            binding.dateLeftLayout.setBoxBackgroundColor(Color.parseColor(FEColor.isDarkMode() ? "#00182c" : "#f5f5f5"));

            binding.dateLeft.setTextColor(FEColor.resolve(datePickerInterval.content.datePickerLeft.textInfo.color));
            // This call uses the default sp unit. The dip call on the next line runs second, so
            // the dip size is the one that remains.
            binding.dateLeft.setTextSize(datePickerInterval.content.datePickerLeft.textInfo.size);
            binding.dateLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (datePickerInterval.content.datePickerLeft.textInfo.size * 1f));
            binding.dateLeft.setTextAlignment(TextViewHelper.parseAlignment(datePickerInterval.content.datePickerLeft.textInfo.align));
            binding.dateLeft.setHint(datePickerInterval.content.datePickerLeft.textInfo.placeholder);
            binding.dateLeft.setTypeface(FontsHelper.getTypeface(datePickerInterval.content.datePickerLeft.textInfo.face, datePickerInterval.content.datePickerLeft.textInfo.weight));
            // With a large system font, the field height is fixed at 56dp.
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                binding.dateLeft.getLayoutParams().height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }
            // Mode 0 means a tap edits the start date, and the dialog's listener writes startDate.
            binding.dateLeftClickArea.setOnClickListener(new DateFieldClickListener(this, datePickerInterval, 0));

            TextViewHelper.applyTextInfo(binding.dateRightTitle, datePickerInterval.content.datePickerRight.textInfo, false);
            // Index 1 is the end date; the split above describes the expected shape.
            endDate = dateSplit[1];
            Date rightDate = DateHelper.parseDate(endDate);
            binding.dateRight.setText(DateHelper.formatDate(rightDate));
            if (!TextUtils.isEmpty(datePickerInterval.content.datePickerRight.textInfo.placeholder)) {
                binding.dateRightTitle.setHint(datePickerInterval.content.datePickerRight.textInfo.placeholder);
            }

            // The right field repeats the left field's styling using the datePickerRight settings;
            // its text size is set only in dip.
            float dateRadiusRight= UIHelper.dpToPx(datePickerInterval.content.datePickerRight.borderRadius,rootView.getContext());
            ColorStateList colorStateListRight = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_active}, // active
                            new int[]{android.R.attr.state_focused}, // focused
                            new int[]{-android.R.attr.state_focused}, // not focused
                            new int[]{android.R.attr.state_hovered}, // hovered
                            new int[]{-android.R.attr.state_hovered}, // not hovered
                            new int[]{android.R.attr.state_enabled}, // enabled
                            new int[]{-android.R.attr.state_enabled} // disabled
                    },
                    new int[]{
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor),
                            FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor)
                    }
            );
            binding.dateRightLayout.setBoxStrokeColorStateList(colorStateListRight);
            binding.dateRightLayout.setBoxCornerRadii(dateRadiusRight,dateRadiusRight,dateRadiusRight,dateRadiusRight);
            binding.dateRightLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(datePickerInterval.content.datePickerRight.borderSize,rootView.getContext()));
            binding.dateRightLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            if (FEColor.isDarkMode()) {
                binding.dateRightLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
            }else {
                binding.dateRightLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            Integer backgroundColor2 = (FEColor.themeMode == 0) ? Color.parseColor("#ffffff") : Color.parseColor("#652f8f");
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(backgroundColor2);
            gradientDrawable2.setCornerRadius(UIHelper.dpToPx(datePickerInterval.content.datePickerRight.borderRadius, rootView.getContext()));
            gradientDrawable2.setStroke((int) UIHelper.dpToPx(datePickerInterval.content.datePickerRight.borderSize, rootView.getContext()), FEColor.resolve(datePickerInterval.content.datePickerRight.borderColor));
            binding.dateRight.setBackground(gradientDrawable2);
            binding.dateRightLayout.setBoxBackgroundColor(Color.parseColor(FEColor.isDarkMode() ? "#00182c" : "#f5f5f5"));

            binding.dateRight.setTextColor(FEColor.resolve(datePickerInterval.content.datePickerRight.textInfo.color));
            binding.dateRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (datePickerInterval.content.datePickerRight.textInfo.size * 1f));
            binding.dateRight.setTextAlignment(TextViewHelper.parseAlignment(datePickerInterval.content.datePickerRight.textInfo.align));
            binding.dateRight.setHint(datePickerInterval.content.datePickerRight.textInfo.placeholder);
            binding.dateRight.setTypeface(FontsHelper.getTypeface(datePickerInterval.content.datePickerRight.textInfo.face, datePickerInterval.content.datePickerRight.textInfo.weight));
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                binding.dateRight.getLayoutParams().height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }
            // Mode 1 means a tap edits the end date.
            binding.dateRightClickArea.setOnClickListener(new DateFieldClickListener(this, datePickerInterval, 1));

            // the element is kept on the left field so the text watchers can submit it
            binding.dateLeft.setTag(2131296501, datePickerInterval);

            // Fires on every text change, including each setText from DateSetListener, so every
            // pick submits the current startDate and endDate. Those fields are already updated by
            // then, because the listener assigns them before it calls setText.
            binding.dateLeft.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // submitInterval is static, so the outer controller instance is passed to it
                    // explicitly.
                    submitInterval(FEDatePickerIntervalController.this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The right field submits the same way. A pick that also rewrites the other field
            // submits once for each field that changed.
            binding.dateRight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    submitInterval(FEDatePickerIntervalController.this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Marks setup as done so later renders skip it.
            bound = true;
        }
    }

    /**
     * Builds the "start,end" value from the controller's fields, not from the visible text, stores
     * it in the element's submit params and submits the form. The element comes from the left
     * field's tag. render sets that tag before adding the watchers that call this method, so a
     * call from a watcher always finds it.
     */
    public static void submitInterval(FEDatePickerIntervalController controller) {
        FEDatePickerInterval item = (FEDatePickerInterval) controller.binding.dateLeft.getTag(2131296501);

        // Uses the same key that render reads the stored value from, so a later render splits back
        // what is written here.
        String key = item.content.submit.userAction.get("datePickerInterval");
        // For example, startDate "a" and endDate "b" give "a,b".
        String val = controller.startDate + "," + controller.endDate;

        item.content.submit.setParamValue(key, val);
        // The form is submitted with the element's header URI after the value is set on its submit
        // params.
        controller.viewModel.submitForm(item.content.submit, item.header.URI);
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        // initViews runs before any lookup, with the same view model and root view.
        this.initViews(viewModel, rootView);
        // missingId holds the id of the view being looked up, reported if it is missing
        int missingId = 2131296364;
        // Views looked up without a local are checked to exist but are not kept in the binding.
        if (ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if (ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = 2131296453;
                // Views held in locals are the ones passed to the binding constructor below.
                TextView dateLeftTitle = ViewBindings.findChildViewById(rootView, 2131296453);
                if (dateLeftTitle != null) {
                    missingId = 2131296454;
                    TextView dateRightTitle = ViewBindings.findChildViewById(rootView, 2131296454);
                    if (dateRightTitle != null) {
                        missingId = 2131296590;
                        TextView labelLeft = ViewBindings.findChildViewById(rootView, 2131296590);
                        if (labelLeft != null) {
                            missingId = 2131296591;
                            TextView labelRight = ViewBindings.findChildViewById(rootView, 2131296591);
                            if (labelRight != null) {
                                missingId = 2131296598;
                                if (ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                                    missingId = 2131296599;
                                    if (ViewBindings.findChildViewById(rootView, 2131296599) != null) {
                                        missingId = 2131296600;
                                        // This is the left text field that render later styles and
                                        // watches.
                                        TextInputEditText dateLeft = ViewBindings.findChildViewById(rootView, 2131296600);
                                        if (dateLeft != null) {
                                            missingId = 2131296604;
                                            TextInputLayout dateLeftLayout = ViewBindings.findChildViewById(rootView, 2131296604);
                                            if (dateLeftLayout != null) {
                                                missingId = 2131296606;
                                                View dateLeftClickArea = ViewBindings.findChildViewById(rootView, 2131296606);
                                                if (dateLeftClickArea != null) {
                                                    missingId = 2131296789;
                                                    if (ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                                        missingId = 2131296790;
                                                        if (ViewBindings.findChildViewById(rootView, 2131296790) != null) {
                                                            missingId = 2131296791;
                                                            TextInputEditText dateRight = ViewBindings.findChildViewById(rootView, 2131296791);
                                                            if (dateRight != null) {
                                                                missingId = 2131296795;
                                                                TextInputLayout dateRightLayout = ViewBindings.findChildViewById(rootView, 2131296795);
                                                                if (dateRightLayout != null) {
                                                                    missingId = 2131296797;
                                                                    View dateRightClickArea = ViewBindings.findChildViewById(rootView, 2131296797);
                                                                    if (dateRightClickArea != null) {
                                                                        missingId = 2131296940;
                                                                        if (ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                                                            // All ten kept views were found, so the binding is
                                                                            // built and the method returns without reaching the
                                                                            // throw.
                                                                            this.binding = new FeDatePickerIntervalLayoutBinding(dateLeftTitle, dateRightTitle, labelLeft, labelRight, dateLeft, dateLeftLayout, dateLeftClickArea, dateRight, dateRightLayout, dateRightClickArea);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
