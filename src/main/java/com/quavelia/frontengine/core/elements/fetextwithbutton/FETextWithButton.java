package com.quavelia.frontengine.core.elements.fetextwithbutton;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * Designed for 2 texts next to each other in one container with ImageView on left side or right side.
 */
public class FETextWithButton extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_text_with_button_layout;
    }

    @Override
    public final FEElementController createController() {
        FETextWithButtonController controller = new FETextWithButtonController();
        // bindViews hands clickListener to imageView, so it is set here before the controller is
        // returned; a null there would leave the image with no listener.
        controller.clickListener = new CommonClickListener(5, controller);
        return controller;
    }
}
