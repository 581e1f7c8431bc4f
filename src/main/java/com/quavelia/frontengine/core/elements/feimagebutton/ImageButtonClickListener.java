/*
 * Handles a tap on an image button: it gives virtual-key haptic feedback, then reads the
 * FEImageButton from the view's tag and submits its form action and header URI through the
 * controller's view model.
 */
package com.quavelia.frontengine.core.elements.feimagebutton;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class ImageButtonClickListener implements View.OnClickListener {

    public final FEImageButtonController controller;

    public ImageButtonClickListener(FEImageButtonController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        FEImageButton tag = (FEImageButton) v.getTag();
        controller.viewModel.submitForm(tag.content.submit, tag.header.URI);
    }
}
