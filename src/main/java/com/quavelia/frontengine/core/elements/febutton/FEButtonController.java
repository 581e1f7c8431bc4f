/*
 * Drives a button element's view. bindViews runs initViews, checks that each view of the layout
 * exists, builds the binding and attaches the click listener. render stops if the error check
 * reports true. Otherwise, once per controller as gated by the base bound flag, it styles the
 * content and sets the button's text, font, elevation, tint and padding. It also sizes the button
 * as a percentage of the root width after layout and tags it with the element for
 * ButtonClickListener.
 */
package com.quavelia.frontengine.core.elements.febutton;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeButtonLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEButtonController extends FEElementController {

    public ButtonClickListener clickListener;

    public FeButtonLayoutBinding binding;

    @Override
    public final void render(FEElement element) {
        FEButton feButton = (FEButton) element;

        // When this returns true for errorInfo, nothing else is rendered, not even the debug
        // label.
        if (UIHelper.addErrorView(rootView, feButton.content.errorInfo))
            return;

        UIHelper.addDebugLabel(rootView, feButton);

        // Styling runs once per controller; later calls only repeat the error check and debug
        // label, so the tag and sizing keep the first styled element.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(feButton.content.backgroundColor));
            BorderHelper.applyBorders(feButton.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            // Padding goes to binding.rootLayout, while the background above goes to
            // contentLayout.
            UIHelper.applyPadding(binding.rootLayout, feButton.content.padding);

            // Button information..
            @ColorInt int colorTop = FEColor.resolve(feButton.content.button.gradientColorTop);
            @ColorInt int colorBottom = FEColor.resolve(feButton.content.button.gradientColorBottom);

            binding.button.setText(feButton.content.button.textInfo.text);
            binding.button.setTextColor(FEColor.resolve(feButton.content.button.textInfo.color));
            // Size is in dp, so the text scales with screen density.
            binding.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, feButton.content.button.textInfo.size);
            binding.button.setTextAlignment(TextViewHelper.parseAlignment(feButton.content.button.textInfo.align));
            binding.button.setTypeface(FontsHelper.getTypeface(feButton.content.button.textInfo.face, feButton.content.button.textInfo.weight));

            // A maxLines of zero or less keeps the button's existing line limit; END ellipsizing
            // is applied either way.
            if (feButton.content.button.textInfo.maxLines > 0) {
                binding.button.setMaxLines(feButton.content.button.textInfo.maxLines);
            }
            binding.button.setEllipsize(TextUtils.TruncateAt.END);
            // shadowOffset is in dp and becomes the elevation in pixels.
            binding.button.setElevation(UIHelper.dpToPx(feButton.content.button.shadowOffset, rootView.getContext()));

            // Width bounds need rootView's measured width, which may still be 0 now. Up to API 23,
            // a global layout listener reads it after layout; later versions post
            // ButtonWidthRunnable to contentLayout instead.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredWidth = rootView.getMeasuredWidth();
                        // Same math as ButtonWidthRunnable: a 1080 px root with minWidth 30 and
                        // maxWidth 90 gives 324 and 972 px; integer division drops fractions.
                        int minWidth = ((measuredWidth * feButton.content.button.minWidth) / 100);
                        int maxWidth = (measuredWidth * feButton.content.button.maxWidth) / 100;
                        binding.button.setMinimumWidth(minWidth);
                        binding.button.setMaxWidth(maxWidth);
                        binding.button.setVisibility(View.VISIBLE);

                        // remove the listener after the first layout pass
                        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                contentLayout.post(new ButtonWidthRunnable(this, feButton));
            }


            // The single empty state set matches every view state, so the button keeps one tint,
            // from gradientColorTop, whether pressed, disabled or idle.
            ColorStateList tintList = new ColorStateList(
                    new int[][] {new int[0]},
                    new int[] {
                        FEColor.resolve(feButton.content.button.gradientColorTop),
                    }
            );

            binding.button.setBackgroundTintList(tintList);

            // Button padding
            binding.button.setPadding(
                    (int) UIHelper.dpToPx(feButton.content.button.padding.left, contentLayout.getContext()),
                    (int) UIHelper.dpToPx(feButton.content.button.padding.top, contentLayout.getContext()),
                    (int) UIHelper.dpToPx(feButton.content.button.padding.right, contentLayout.getContext()),
                    (int) UIHelper.dpToPx(feButton.content.button.padding.bottom, contentLayout.getContext())
            );

            // Plain tag, read back by ButtonClickListener through getTag().
            binding.button.setTag(feButton);
            // Enables ButtonClickListener's performHapticFeedback call, which is ignored while the
            // view has haptic feedback disabled.
            binding.button.setHapticFeedbackEnabled(true);

            bound = true;
        }
    }

    @Override
    public final void bindViews(@NonNull FEContentViewModel mViewModel, @NonNull View nativeView) {
        // Base fields are set first, so they hold findViewById's results even if this method
        // throws.
        initViews(mViewModel, nativeView);
        // Every view of the layout must be present; otherwise report the first missing one
        int missingId = R.id.bottom_border;
        // missingId is updated just before each lookup, so the exception names the first absent
        // view; a missing button leaves R.id.button.
        if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.bottom_border) != null) {
            missingId = R.id.button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(nativeView, R.id.button);
            if (button != null) {
                missingId = R.id.content_layout;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(nativeView, R.id.content_layout);
                if (layout != null) {
                    missingId = R.id.left_border;
                    if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.left_border) != null) {
                        missingId = R.id.right_border;
                        if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.right_border) != null) {
                            missingId = R.id.top_border;
                            if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.top_border) != null) {
                                binding = new FeButtonLayoutBinding(button, layout);
                                // clickListener comes from FEButton.createController, so this must
                                // run after that call.
                                button.setOnClickListener(clickListener);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = nativeView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
