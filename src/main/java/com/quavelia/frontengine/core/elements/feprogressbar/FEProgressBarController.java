/*
 * Renders a progress bar element. bindViews finds the label and the custom bar view in the
 * inflated layout, and render uses them, so bindViews must run first. render styles the container
 * and uses a ConstraintSet to place the bar and the label side by side. It then copies the bar's
 * sizes and colours into FEProgressBarView and animates the fill from zero up to the target
 * progress. The setup runs only on the first render, guarded by the inherited bound flag, and each
 * controller creates the animator just once.
 */
package com.quavelia.frontengine.core.elements.feprogressbar;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEProgressBarController extends FEElementController {

    public TextView labelView;
    public FEProgressBarView progressView;
    /**
     * Kept as a field so that a later render finds it non-null and does not restart the fill
     * animation.
     */
    public ValueAnimator animator;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        initViews(viewModel, view);
        labelView = view.findViewById(R.id.feLabel);
        progressView = view.findViewById(R.id.feProgressFill);
    }

    @Override
    public final void render(FEElement feElement) {
        FEProgressBar element = (FEProgressBar) feElement;
        // When the helper reports that it added an error view, the element gets no styling and no
        // animation.
        if(UIHelper.addErrorView(rootView, element.content.errorInfo)){
            return;
        }
        UIHelper.addDebugLabel(rootView, element);
        // Everything below runs once per controller; later renders only repeat the error and debug
        // label calls above.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(element.content.backgroundColor));
            BorderHelper.applyBorders(element.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, element.content.padding);

            // Place the bar on the requested side and the label next to it
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the layout's current constraints, so only the connections set below
            // change when the set is applied back.
            constraintSet.clone(contentLayout);
            // This is the space between the bar and the label: 8 dp, converted to pixels for this
            // context.
            int labelGap = (int)UIHelper.dpToPx(8, rootView.getContext());
            // Only "left", in any letter case, puts the bar on the left. Any other value, such as
            // "right" or "center", takes the right-side branch.
            if(element.content.progressBar.position.equalsIgnoreCase("left")){
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                // Tying both the top and the bottom to the parent centres the bar vertically.
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                // The label spans from the bar's right edge plus the gap to the parent's right
                // edge.
                constraintSet.connect(R.id.feLabel, ConstraintSet.LEFT,
                        R.id.feProgressFill, ConstraintSet.RIGHT, labelGap);
                constraintSet.connect(R.id.feLabel, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            }else {
                // This is the mirror image: the bar is pinned to the right edge, and the label
                // spans from the parent's left edge to the bar's left edge minus the gap.
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.feProgressFill, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraintSet.connect(R.id.feLabel, ConstraintSet.RIGHT,
                        R.id.feProgressFill, ConstraintSet.LEFT, labelGap);
                constraintSet.connect(R.id.feLabel, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            }
            // Both branches share this step, which centres the label vertically in the container.
            constraintSet.connect(R.id.feLabel, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.feLabel, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            // Writes the new constraints back to contentLayout; no view moves until this call.
            constraintSet.applyTo(contentLayout);

            TextViewHelper.applyTextInfo(labelView, element.content.label.textInfo, element.content.label.htmlText);

            UIHelper.setPercentWidth(progressView, element.content.progressBar.widthPercent);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
            // The height arrives in dp and is converted to pixels; the int cast drops any
            // fraction.
            layoutParams.height = (int) UIHelper.dpToPx(element.content.progressBar.height, rootView.getContext());

            ProgressBarData progressBar = element.content.progressBar;
            // These are copied into the public fields that the view reads in onDraw. borderWidth
            // stays a float, while the radius is truncated to whole pixels.
            progressView.borderWidth = UIHelper.dpToPx(progressBar.borderWidth, progressView.getContext());
            progressView.borderRadius = (int) UIHelper.dpToPx(progressBar.borderRadius, progressView.getContext());
            progressView.borderColor = progressBar.borderColor;
            progressView.startColor = progressBar.startColor;
            progressView.endColor = progressBar.endColor;

            if(animator == null) {
                // Animates from 0 to progress, the fraction of the width to fill. For example,
                // 0.75 on a 400 px view ends with the fill's right edge at 400 * 0.75 - 2 = 298
                // px.
                animator = ValueAnimator.ofFloat(0, element.content.progressBar.progress);
                // animationSpeed is in seconds, so 1.5 gives a 1500 ms animation. The long cast
                // truncates, so 0.0005 gives 0 ms.
                animator.setDuration((long) (element.content.progressBar.animationSpeed * 1000));
                // Starts the drawn fill empty, so the bar shows no leftover percent before the
                // first animation frame.
                progressView.setPercent(0);
                animator.start();
                // Each frame pushes the animated float into the view, and setPercent then calls
                // invalidate to redraw.
                animator.addUpdateListener(valueAnimator -> progressView.setPercent((float) valueAnimator.getAnimatedValue()));
            }
            // Set last, so an exception above leaves bound false and the setup runs again on the
            // next render.
            bound = true;
        }
    }
}
