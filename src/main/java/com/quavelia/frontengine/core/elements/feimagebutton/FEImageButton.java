/*
 * Describes an image button element filled by Gson from the "content" JSON field. It uses the
 * fe_image_button_layout layout and builds an FEImageButtonController whose click listener refers
 * back to that same controller.
 */
package com.quavelia.frontengine.core.elements.feimagebutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEImageButton extends FEElement {

    @SerializedName("content")
    public Content content;


    @Override
    public final FEElementController createController() {
        FEImageButtonController controller = new FEImageButtonController();
        controller.clickListener = new ImageButtonClickListener(controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_image_button_layout;
    }

}
