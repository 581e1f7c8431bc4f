/*
 * Gson-mapped model for a profile card element: content is filled from the JSON content key,
 * createController returns a controller that already holds a CommonClickListener built from 16 and
 * that controller, and getLayoutId names the layout whose views the controller binds.
 */
package com.quavelia.frontengine.core.elements.mttelenorforyou;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTTelenorForYou extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        MTTelenorForYouController controller = new MTTelenorForYouController();
        controller.clickListener = new CommonClickListener(16, controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_telenor_for_you_layout;
    }
}
