/*
 * Binds and renders the two-label element. bindViews checks the required child views in a fixed
 * order, fails with the name of the first absent one, and keeps both text views in the binding.
 * render runs once per controller and styles the layout, sizes the left label and attaches the
 * click listener to labels with a submit action. It then aligns the labels by gravity when
 * minHeight is set, or through a posted ConstraintAligner otherwise.
 */
package com.quavelia.frontengine.core.elements.fetexttwo;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeTextTwoLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FETextTwoController extends FEElementController {
    public FeTextTwoLayoutBinding binding;
    /**
     * Assigned by FETextTwo.createController before render. Both labels share it, and the view
     * tags on each label carry that label's element and submit action.
     */
    public CommonClickListener clickListener;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // Each required view is looked up in turn; missingId names the one that was not found
        int missingId = 2131296364;
        // Lookup stops at the first absent view. Views checked only for presence are not kept;
        // only first_text and second_text reach the binding.
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = R.id.first_text;
                TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text);
                if (firstText != null) {
                    missingId = R.id.second_text;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text);
                    if (secondText != null) {
                        missingId = 2131296598;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            missingId = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                missingId = 2131296940;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                    binding = new FeTextTwoLayoutBinding(firstText, secondText);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The id is turned into its resource name for
        // the message before binding is aborted.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        FETextTwo textTwo = (FETextTwo) element;
        // An error payload short-circuits rendering before any styling, listener or alignment is
        // applied.
        if (UIHelper.addErrorView(this.rootView, textTwo.content.errorInfo)){
            return;
        }
        UIHelper.addDebugLabel(this.rootView, element);
        // Without this guard a repeat render would add another separator and post another aligner.
        if(!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(textTwo.content.backgroundColor));
            BorderHelper.applyBorders(textTwo.content.border, leftBorder, this.topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, textTwo.content.padding);
            // -- Left
            // Width
            UIHelper.setPercentWidth(this.binding.firstText, textTwo.content.labelLeft.widthPercent);
            // Action
            if(textTwo.content.labelLeft.submit != null) {
                // Both tags are set before the listener is attached, so a click can read the
                // element and this label's own submit action from the view.
                binding.firstText.setTag(R.id.fe_horizontal_checkers_tag, textTwo);
                binding.firstText.setTag(R.id.button_submit_tag, textTwo.content.labelLeft.submit);
                binding.firstText.setOnClickListener(clickListener);
            }
            // Styles
            TextViewHelper.applyTextInfo(binding.firstText, textTwo.content.labelLeft.textInfo, textTwo.content.labelLeft.htmlText);
            // -- Right
            // Styles
            TextViewHelper.applyTextInfo(binding.secondText, textTwo.content.labelRight.textInfo, textTwo.content.labelRight.htmlText);
            // Action
            if(textTwo.content.labelRight.submit != null) {
                binding.secondText.setTag(R.id.fe_horizontal_checkers_tag, textTwo);
                binding.secondText.setTag(R.id.button_submit_tag, textTwo.content.labelRight.submit);
                binding.secondText.setOnClickListener(clickListener);
            }
            // -- Shared
            if (textTwo.content.minHeight > 0) {
                this.binding.firstText.setMinHeight((int) UIHelper.dpToPx(textTwo.content.minHeight, this.rootView.getContext()));
                this.binding.secondText.setMinHeight((int) UIHelper.dpToPx(textTwo.content.minHeight, this.rootView.getContext()));
                switch (textTwo.content.verticalAlign) {
                    case "top":
                        this.binding.firstText.setGravity(Gravity.TOP);
                        this.binding.secondText.setGravity(Gravity.TOP);
                        break;
                    case "center":
                        this.binding.firstText.setGravity(Gravity.CENTER_VERTICAL);
                        this.binding.secondText.setGravity(Gravity.CENTER_VERTICAL);
                        break;
                    case "bottom":
                        this.binding.firstText.setGravity(Gravity.BOTTOM);
                        this.binding.secondText.setGravity(Gravity.BOTTOM);
                        break;
                }
            } else {
                // With no minimum height, alignment depends on measured heights, which exist only
                // after layout. The aligner is therefore posted to the view's message queue to run
                // after this pass.
                this.binding.secondText.post(new ConstraintAligner(this, textTwo));
            }
            // Separator
            if(textTwo.content.separator!=null) {
                UIHelper.addSeparator(this.rootView, contentLayout, textTwo.content.separator);
            }
            bound = true;
        }
    }
}
