/*
 * Binds a two-icon item's inflated view tree and fills it from the element's content. bindViews
 * must run before render, because render reads the binding it creates. bindViews first checks that
 * every required child view exists. It then keeps the label and both icons in a binding and gives
 * both icons the click listener set by FEItemTwoIcon. render shows an error view if the content
 * carries an error. Otherwise, on its first successful pass, it applies background, borders,
 * padding, label text and both images, and tags each icon with the element and that icon's submit
 * data.
 */
package com.quavelia.frontengine.core.elements.feitemtwoicon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeItemTwoIconLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEItemTwoIconController extends FEElementController {

    public FeItemTwoIconLayoutBinding binding;

    /**
     * Set by FEItemTwoIcon.createController before bindViews runs; bindViews passes it to both
     * icons as it is.
     */
    public CommonClickListener clickListener;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        // initViews runs before the checks, so the base controller's setup happens even when a
        // required view is missing and the method then throws.
        initViews(viewModel, rootView);
        // Each required child view is checked in turn; the id of the first missing one is reported.
        int missingId = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = 2131296592;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
                if (label != null) {
                    missingId = 2131296598;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                        missingId = 2131296599;
                        ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, 2131296599);
                        if (imageLeft != null) {
                            missingId = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                missingId = 2131296790;
                                ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, 2131296790);
                                if (imageRight != null) {
                                    missingId = 2131296940;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                        // Only the label and the two icons go into the binding;
                                        // the other checked views must exist but are not kept.
                                        binding = new FeItemTwoIconLayoutBinding(label, imageLeft, imageRight);
                                        // Both icons get one listener instance; they differ only
                                        // by the tags render sets on them.
                                        binding.imageLeft.setOnClickListener(clickListener);
                                        binding.imageRight.setOnClickListener(clickListener);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId then holds that view's id, which
        // getResourceName turns into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        // The cast assumes render gets the FEItemTwoIcon whose controller this is; any other
        // FEElement subtype throws ClassCastException.
        FEItemTwoIcon feElement = (FEItemTwoIcon) element;
        // An error payload replaces normal rendering, so nothing below runs.
        if (UIHelper.addErrorView(rootView, feElement.content.errorInfo))
            return;

        // Runs on every render, outside the bound check.
        UIHelper.addDebugLabel(rootView, feElement);

        // bound makes the setup below run once per controller, so later renders only repeat the
        // error check and debug label and do not reapply changed content.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(feElement.content.backgroundColor));
            BorderHelper.applyBorders(feElement.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, feElement.content.padding);

            TextViewHelper.applyTextInfo(binding.label, feElement.content.label.textInfo, false);

            ImageHelper.loadImage(binding.imageLeft, feElement.content.imageLeft.imageURL);
            // Each icon carries the element under element_holder and its own submit payload under
            // image_submit, so a click on either icon can find its element and action.
            binding.imageLeft.setTag(R.id.element_holder, feElement);
            binding.imageLeft.setTag(R.id.image_submit, feElement.content.imageLeft.submit);

            ImageHelper.loadImage(binding.imageRight, feElement.content.imageRight.imageURL);
            binding.imageRight.setTag(R.id.element_holder, feElement);
            binding.imageRight.setTag(R.id.image_submit, feElement.content.imageRight.submit);

            // Set only after every step has run; if a step throws, bound stays false and the next
            // render tries the whole setup again.
            bound = true;
        }
    }
}
