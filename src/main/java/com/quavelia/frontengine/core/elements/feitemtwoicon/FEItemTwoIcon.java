/*
 * Describes a two-icon item element that Gson reads from the "content" key. It names the layout to
 * inflate and builds the controller that binds and renders it.
 */
package com.quavelia.frontengine.core.elements.feitemtwoicon;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

//
// Defines the structure of the FEItemTwoIcon element of FrontEngine.
//

public class FEItemTwoIcon extends FEElement {

    @Override
    public final FEElementController createController() {
        FEItemTwoIconController controller = new FEItemTwoIconController();
        // The listener is built around the controller it belongs to and stored on it before
        // return, so bindViews can attach the same instance to both icons.
        controller.clickListener = new CommonClickListener(3, controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_item_two_icon_layout;
    }

    @SerializedName("content")
    public Content content;
}
