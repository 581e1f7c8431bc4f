/*
 * Binds and fills the view tree for an MTCountryPicker, which shows two links, each with a label
 * and a marker view for its selected state. bindViews checks that every required child exists,
 * keeps four of them in binding and attaches the shared clickListener to both labels, so the
 * listener must be set before bindViews runs. render styles the container once and writes each
 * link's text. It stores the element and that link's FESubmit as tags on the label for the
 * listener to read, and shows the marker of each selected link.
 */
package com.quavelia.frontengine.core.elements.mtcountrypicker;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtCountryPickerLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTCountryPickerController extends FEElementController {
    public MtCountryPickerLayoutBinding binding;

    /**
     * Assigned by MTCountryPicker.createController. It is read when bindViews attaches it, so
     * assigning it later does not reach the labels.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View root) {
        initViews(viewModel, root);

        // Look up the required child views; a missing one is reported by its resource name
        int id = 2131296364;
        // id moves to each view before that view is checked, so on failure it names the first
        // missing view; the chain stops there.
        if (ViewBindings.findChildViewById(root, 2131296364) != null) {
            id = 2131296438;
            if (ViewBindings.findChildViewById(root, 2131296438) != null) {
                id = 2131296598;
                if (ViewBindings.findChildViewById(root, 2131296598) != null) {
                    id = 2131296601;
                    if (ViewBindings.findChildViewById(root, 2131296601) != null) {
                        id = 2131296602;
                        View firstView = ViewBindings.findChildViewById(root, 2131296602);
                        if (firstView != null) {
                            id = 2131296603;
                            TextView firstLabel = ViewBindings.findChildViewById(root, 2131296603);
                            if (firstLabel != null) {
                                id = 2131296789;
                                if (ViewBindings.findChildViewById(root, 2131296789) != null) {
                                    id = 2131296792;
                                    if (ViewBindings.findChildViewById(root, 2131296792) != null) {
                                        id = 2131296793;
                                        View secondView = ViewBindings.findChildViewById(root, 2131296793);
                                        if (secondView != null) {
                                            id = 2131296794;
                                            TextView secondLabel = ViewBindings.findChildViewById(root, 2131296794);
                                            if (secondLabel != null) {
                                                ConstraintLayout layout = (ConstraintLayout) root;
                                                id = 2131296940;
                                                if (ViewBindings.findChildViewById(root, 2131296940) != null) {
                                                    // Four of the looked-up views go into the binding;
                                                    // the others are only checked for presence.
                                                    binding = new MtCountryPickerLayoutBinding(firstView, firstLabel,
                                                            secondView, secondLabel);
                                                    // Click listeners
                                                    binding.firstLabel.setOnClickListener(clickListener);
                                                    // Both labels share one listener, which tells the
                                                    // links apart only by the tags render puts on each
                                                    // label; a click before render runs finds those tags
                                                    // null.
                                                    binding.secondLabel.setOnClickListener(clickListener);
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
        // Reached only after a failed lookup, with id naming the view that was missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement e) {
        MTCountryPicker element = (MTCountryPicker) e;

        // Error View
        if (UIHelper.addErrorView(rootView, element.content.errorInfo)) return;

        // Debug mode
        UIHelper.addDebugLabel(rootView, element);

        // An error view returns before this check. Otherwise, once bound is true, the styling,
        // tags and selection below are not redone.
        if (bound) return;

        // Background color
        contentLayout.setBackgroundColor(FEColor.resolve(element.content.backgroundColor));
        // Borders
        BorderHelper.applyBorders(
                element.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );
        // Padding
        UIHelper.applyPadding(contentLayout, element.content.padding);
        // First link
        TextViewHelper.applyTextInfo(binding.firstLabel, element.content.leftLink.label.textInfo, false);
        // Set info to tag
        binding.firstLabel.setTag(R.id.element, element);
        // The left link's FESubmit goes on the first label, so a click there submits that form;
        // the element tag gives the listener the header URI.
        binding.firstLabel.setTag(R.id.submit, element.content.leftLink.submit);
        // INVISIBLE rather than GONE keeps the unselected marker's space in the layout.
        if (element.content.leftLink.selected) binding.firstView.setVisibility(View.VISIBLE);
        else binding.firstView.setVisibility(View.INVISIBLE);
        // Second link
        TextViewHelper.applyTextInfo(binding.secondLabel, element.content.rightLink.label.textInfo, false);
        // Set info to tag
        binding.secondLabel.setTag(R.id.element, element);
        // Same pairing for the right link on the second label.
        binding.secondLabel.setTag(R.id.submit, element.content.rightLink.submit);
        if (element.content.rightLink.selected) binding.secondView.setVisibility(View.VISIBLE);
        else binding.secondView.setVisibility(View.INVISIBLE);

        // Set last, so a call cut short at the error view leaves bound false, and the next call
        // does the full setup.
        bound = true;
    }
}
