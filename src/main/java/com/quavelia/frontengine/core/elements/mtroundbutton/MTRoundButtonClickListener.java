/*
 * On click, gives key-press haptic feedback, then submits the button's submit payload with its
 * header URI through the controller's view model.
 */
package com.quavelia.frontengine.core.elements.mtroundbutton;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.quavelia.frontengine.core.R;

public final class MTRoundButtonClickListener implements View.OnClickListener {
  public final MTRoundButtonController controller;

  public MTRoundButtonClickListener(MTRoundButtonController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    // The element is read from the view tag that render sets just before attaching this listener,
    // and render does that only when submit is non-null.
    MTRoundButton mtRoundButton = (MTRoundButton) view.getTag(R.id.elementTag);
    controller.viewModel.submitForm(mtRoundButton.content.submit, mtRoundButton.header.URI);
  }
}
