/*
 * Binds and renders a line element. bindViews confirms the required child views exist and keeps
 * only the line view; it must run before render, which uses the binding. render shows an error
 * view if the content has an error payload. Otherwise it styles the container once and colors the
 * line from the separator when one is given.
 */
package com.quavelia.frontengine.core.elements.feline;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.databinding.FeLineLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FELineController extends FEElementController {

    public FeLineLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        // initViews runs before the checks, so base setup happens even when a missing view later
        // makes the method throw.
        initViews(viewModel, rootView);

        // Each required child view is checked in turn; the id of the first missing one is reported.
        int missingId = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = 2131296598;
                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                    missingId = 2131296612;
                    // Looked up as a plain View because only its background is ever set.
                    View line = ViewBindings.findChildViewById(rootView, 2131296612);
                    if (line != null) {
                        missingId = 2131296789;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                            missingId = 2131296940;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                binding = new FeLineLayoutBinding(line);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first view that was
        // missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        FELine feElement = (FELine) element;
        // An error payload ends rendering here.
        if (UIHelper.addErrorView(rootView, feElement.content.errorInfo))
            return;

        UIHelper.addDebugLabel(rootView, feElement);

        // bound limits styling to the first successful render; later calls do not reapply
        // background, borders, padding or line color.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(feElement.content.backgroundColor));

            BorderHelper.applyBorders(feElement.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, feElement.content.padding);

            // With no separator, the line keeps whatever background its layout gives it.
            if (feElement.content.separator != null) {
                binding.line.setBackgroundColor(FEColor.resolve(feElement.content.separator.color));
            }

            bound = true;
        }
    }
}
