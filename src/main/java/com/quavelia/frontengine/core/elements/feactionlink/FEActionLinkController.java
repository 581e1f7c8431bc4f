/*
 * Drives an action link's view. bindViews runs initViews, checks that each view of the layout
 * exists, builds the binding and attaches the click listener. render either stops at the error
 * check or styles the content once. During that styling it stores the element on the link's
 * TextView for ActionLinkClickListener to submit. The linkBound flag, not the base bound field,
 * gates that one-time styling.
 */
package com.quavelia.frontengine.core.elements.feactionlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeActionlinkLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEActionLinkController extends FEElementController {

    public ActionLinkClickListener clickListener;

    public FeActionlinkLayoutBinding binding;

    @Override
    public final void render(FEElement element) {
        FEActionLink feActionLink = (FEActionLink) element;

        // When this returns true for the content's errorInfo, render returns before the debug
        // label and any styling.
        if (UIHelper.addErrorView(rootView, feActionLink.content.errorInfo))
            return;

        UIHelper.addDebugLabel(rootView, feActionLink);

        // Styling runs once per controller; later render calls only repeat the error check and
        // debug label, so the tag keeps the element from the first styled render.
        if (!linkBound) {

            // Apply styles..
            contentLayout.setBackgroundColor(FEColor.resolve(feActionLink.content.backgroundColor));

            BorderHelper.applyBorders(feActionLink.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, feActionLink.content.padding);

            TextViewHelper.applyTextInfo(binding.actionLink, feActionLink.content.link.textInfo, false);

            // ActionLinkClickListener reads the element back under this same key.
            binding.actionLink.setTag(R.id.tag_bound_element, feActionLink);

            if (feActionLink.content.separator != null) {
                UIHelper.addSeparator(rootView, contentLayout, feActionLink.content.separator);
            }

            linkBound = true;
        }

    }

    @Override
    public final void bindViews(@NonNull FEContentViewModel mViewModel, @NonNull View nativeView) {
        // Base fields are set before the checks, so they hold findViewById's results even when
        // this method throws.
        initViews(mViewModel, nativeView);
        // Every view of the layout must be present; otherwise report the first missing one
        int missingId = R.id.bottom_border;
        if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.bottom_border) != null) {
            missingId = R.id.content_layout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(nativeView, R.id.content_layout) != null) {
                missingId = R.id.actionLink;
                TextView actionLink = (TextView) ViewBindings.findChildViewById(nativeView, R.id.actionLink);
                if (actionLink != null) {
                    missingId = R.id.left_border;
                    if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.left_border) != null) {
                        missingId = R.id.right_border;
                        if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.right_border) != null) {
                            missingId = R.id.top_border;
                            if ((ImageView) ViewBindings.findChildViewById(nativeView, R.id.top_border) != null) {
                                binding = new FeActionlinkLayoutBinding(actionLink);
                                // clickListener comes from FEActionLink.createController, so that
                                // call must precede this one.
                                actionLink.setOnClickListener(clickListener);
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

    public boolean linkBound;
}
