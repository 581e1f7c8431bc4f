/*
 * Binds an item layout with a label and an image button to its element model. bindViews must run
 * before render: it calls initViews, checks that seven child views exist, builds the binding from
 * the button and the label, and gives the button a click listener. If any of those views is
 * missing, it throws a NullPointerException naming that view's resource. render then shows the
 * error view or the debug label. Only on its first full pass does it apply the background colour,
 * borders, padding and label text, guarded by the shared bound flag.
 */
package com.quavelia.frontengine.core.elements.mtitemwithbutton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.databinding.MtItemWithButtonLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

/**
 * A controller for MTItemWithButton element
 */
public class MTItemWithButtonController extends FEElementController {

    /**
     * Binds the ViewBinding with the element's layout file for easy fetching of UI elements
     */
    public MtItemWithButtonLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // Look up every required child view; a missing one fails like a generated binding
        int id = 2131296341;
        // Only this reference and the label are kept; the other lookups just test that the view is
        // present.
        ImageView button = ViewBindings.findChildViewById(rootView, 2131296341);
        if (button != null) {
            // id is set before each lookup, so when one returns null the exception below names
            // exactly that view rather than an earlier one.
            id = 2131296364;
            if (ViewBindings.findChildViewById(rootView, 2131296364) != null) {
                id = 2131296438;
                if (ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                    id = 2131296592;
                    TextView label = ViewBindings.findChildViewById(rootView, 2131296592);
                    if (label != null) {
                        id = 2131296598;
                        if (ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            id = 2131296789;
                            if (ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                id = 2131296940;
                                if (ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                    // binding is assigned only when all seven lookups succeed;
                                    // otherwise the exception leaves it unchanged.
                                    binding = new MtItemWithButtonLayoutBinding(button, label);
                                    // The listener is attached here, once per bindViews call, and
                                    // does not depend on render or bound.
                                    button.setOnClickListener(new CarouselClickListener(3));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each UI views rendering is handled herein
     *
     * @param element FEElement which is allocated by this Controller class
     */
    @Override
    public final void render(FEElement element) {
        MTItemWithButton mtItemWithButton = (MTItemWithButton) element;

        // When addErrorView returns true, nothing else is drawn, not even the debug label, and
        // bound stays false, so a later render without an error still styles the views.
        if (UIHelper.addErrorView(rootView, mtItemWithButton.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, mtItemWithButton);

        // Styling below runs once per controller; later renders only refresh the error view and
        // the debug label.
        if (bound) return;

        contentLayout.setBackgroundColor(FEColor.resolve(mtItemWithButton.content.backgroundColor));

        BorderHelper.applyBorders(
                mtItemWithButton.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );

        UIHelper.applyPadding(contentLayout, mtItemWithButton.content.padding);
        TextViewHelper.applyTextInfo(binding.label, mtItemWithButton.content.label.textInfo,
                mtItemWithButton.content.label.htmlText);

        // Set last, so an exception in any step above leaves bound false and the next render
        // retries the styling.
        bound = true;
    }
}
