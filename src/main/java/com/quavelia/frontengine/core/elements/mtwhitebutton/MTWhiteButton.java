/*
 * Gson-mapped model for a white button element: content comes from the JSON content key,
 * createController returns a controller already holding a CommonClickListener built from 17 and
 * itself, and getLayoutId picks the button layout.
 */
package com.quavelia.frontengine.core.elements.mtwhitebutton;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTWhiteButton extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        MTWhiteButtonController controller = new MTWhiteButtonController();
        controller.clickListener = new CommonClickListener(17, controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_white_button_layout;
    }
}
