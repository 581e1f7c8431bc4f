/*
 * Action link element: Gson fills content, and createController pairs a new FEActionLinkController
 * with its click listener.
 */
package com.quavelia.frontengine.core.elements.feactionlink;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEActionLink extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        // The listener is set here because bindViews later attaches clickListener to the link's
        // TextView.
        FEActionLinkController controller = new FEActionLinkController();
        controller.clickListener = new ActionLinkClickListener(controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_actionlink_layout;
    }
}
