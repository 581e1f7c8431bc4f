/*
 * Describes a PIN input element: Gson reads the "content" key into content, and the element
 * renders with the mt_pin_layout layout through a new MTPinController.
 */
package com.quavelia.frontengine.core.elements.mtpin;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTPin extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        return new MTPinController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_pin_layout;
    }
}
