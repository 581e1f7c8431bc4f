/*
 * Handles clicks on buttons. It plays a virtual-key haptic, reads the FEButton that render stored
 * as the view's plain tag, and submits its submit data with its header URI.
 */
package com.quavelia.frontengine.core.elements.febutton;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final FEButtonController controller;

    public ButtonClickListener(FEButtonController controller) {
        this.controller = controller;
    }

    /** Called when a view has been clicked. */
    @Override
    public final void onClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        FEButton tag = (FEButton) view.getTag();
        controller.viewModel.submitForm(tag.content.submit, tag.header.URI);
    }
}
