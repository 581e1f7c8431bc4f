/*
 * Declares the round button element that Gson fills from "content". It names its layout resource
 * and builds a controller wired to a click listener that submits the form.
 */
package com.quavelia.frontengine.core.elements.mtroundbutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTRoundButton extends FEElement {

  @Override
  public final int getLayoutId() {
    return R.layout.mt_round_button_layout;
  }

  @SerializedName("content")
  public Content content;

  @Override
  public final FEElementController createController() {
    MTRoundButtonController controller = new MTRoundButtonController();
    // The listener keeps a reference back to the controller so that a click can reach its
    // viewModel.
    controller.clickListener = new MTRoundButtonClickListener(controller);
    return controller;
  }
}
