/*
 * Redirect controller that binds no views of its own beyond the shared ones and, as soon as the
 * element is rendered, submits the element's form to its header URI through the view model, after
 * clearing FrontEngine.lastClickTime.
 */
package com.quavelia.frontengine.core.elements.feredirect;

import android.view.View;

import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;

public class FERedirectController extends FEElementController {
    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // We could bind views here, but we don't need to. So we just won't.
    }

    @Override
    public final void render(final FEElement element) {
        FERedirect redirect = (FERedirect) element;
        FrontEngine.lastClickTime = 0;
        viewModel.submitForm(redirect.content.submit, redirect.header.URI);
    }

}
