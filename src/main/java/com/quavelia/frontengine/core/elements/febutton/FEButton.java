/*
 * Button element: Gson fills content, and createController pairs a new FEButtonController with its
 * click listener, set before returning because bindViews attaches it to the button.
 */
package com.quavelia.frontengine.core.elements.febutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEButton extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        FEButtonController controller = new FEButtonController();
        controller.clickListener = new ButtonClickListener(controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_button_layout;
    }
}
