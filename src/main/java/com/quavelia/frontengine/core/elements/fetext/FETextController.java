/*
 * Binds and renders a single-label text element. bindViews must run first: it calls initViews and
 * then creates the generated binding. render then uses the inherited contentLayout and border
 * views together with binding.text to apply the background, borders, padding, label text and
 * optional separator.
 */
package com.quavelia.frontengine.core.elements.fetext;

import android.view.View;

import com.quavelia.frontengine.core.databinding.FeTextLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FETextController extends FEElementController {
    public FeTextLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        binding = FeTextLayoutBinding.bind(rootView);
    }

    @Override
    public final void render(FEElement element) {
        FEText feText = (FEText) element;
        // An error payload replaces normal rendering. When addErrorView returns true, nothing else
        // is applied, not even the debug label.
        if (UIHelper.addErrorView(this.rootView, feText.content.errorInfo)){
            return;
        }
        UIHelper.addDebugLabel(this.rootView, element);
        // bound is set only at the end of this block. Repeated render calls therefore refresh only
        // the error and debug label, and never reapply styling or add a second separator.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(feText.content.backgroundColor));
            BorderHelper.applyBorders(feText.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, feText.content.padding);
            // Text
            TextViewHelper.applyTextInfo(binding.text, feText.content.label.textInfo, feText.content.label.htmlText);
            // Separator
            if(feText.content.separator!=null) {
                UIHelper.addSeparator(this.rootView, contentLayout, feText.content.separator);
            }
            bound = true;
        }
    }
}
