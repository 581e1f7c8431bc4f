/*
 * Submits an image element's form on click, taking the FEImage from the view's tag and the view
 * model from the owning controller.
 */
package com.quavelia.frontengine.core.elements.feimage;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {

    public final FEImageController controller;

    public ImageClickListener(FEImageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        FEImage tag = (FEImage) v.getTag();
        controller.viewModel.submitForm(tag.content.submit, tag.header.URI);
    }
}
