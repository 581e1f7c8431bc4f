/*
 * Declares the profile element that Gson fills from its "content" JSON key. It names the profile
 * layout resource and builds the controller that renders it.
 */
package com.quavelia.frontengine.core.elements.mtprofile;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;

public class MTProfile extends FEElement {

  @Override
  public final int getLayoutId() {
    return R.layout.mt_profile_layout;
  }

  @SerializedName("content")
  public Content content;

  @Override
  public final FEElementController createController() {
    MTProfileController controller = new MTProfileController();
    // The result listener must be set here, before any avatar tap, because pickImage passes it on
    // as the callback for the image-picker activity result.
    controller.resultListener = new IndexedCustomStatement(3, controller);
    return controller;
  }
}
