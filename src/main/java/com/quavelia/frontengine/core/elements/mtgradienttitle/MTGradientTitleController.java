package com.quavelia.frontengine.core.elements.mtgradienttitle;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.quavelia.frontengine.core.databinding.FeTextLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

/**
 * A controller for MTGradientTitle element
 */
public class MTGradientTitleController extends FEElementController {

    /**
     * Binds the ViewBinding with the element's layout file for easy fetching of UI elements
     */
    public FeTextLayoutBinding binding;

    /**
     * initViews runs before the binding is created; render relies on both.
     */
    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        binding = FeTextLayoutBinding.bind(rootView);
    }

    /**
     * Each UI views rendering is handled herein
     *
     * @param element FEElement which is allocated by this Controller class
     */
    @Override
    public final void render(FEElement element) {
        MTGradientTitle mtGradientTitle = (MTGradientTitle) element;

        // An element that carries error info shows only the error view and gets no styling.
        if (UIHelper.addErrorView(rootView, mtGradientTitle.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, mtGradientTitle);

        // Styling below runs only on the first successful render; later renders only refresh the
        // error view and the debug label.
        if (bound) return;

        BorderHelper.applyBorders(
                mtGradientTitle.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );

        UIHelper.applyPadding(contentLayout, mtGradientTitle.content.padding);
        TextViewHelper.applyTextInfo(binding.text, mtGradientTitle.content.label.textInfo,
                mtGradientTitle.content.label.htmlText);

        // The top color is the gradient start and the bottom color is its end, to match the
        // TOP_BOTTOM orientation below.
        int startColor = FEColor.resolve(mtGradientTitle.content.gradientColorTop);
        int endColor = FEColor.resolve(mtGradientTitle.content.gradientColorBottom);

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        // The gradient is the only background this element sets on contentLayout.
        contentLayout.setBackground(gd);

        bound = true;
    }
}
