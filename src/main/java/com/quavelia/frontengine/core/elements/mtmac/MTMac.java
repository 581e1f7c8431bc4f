package com.quavelia.frontengine.core.elements.mtmac;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * This class provides implementation for MTMac element.
 * <p>
 * MTMac elements helps the user to define design view components
 * with a six-part MAC address input field.
 */
public class MTMac extends FEElement {
    /**
     * Read from the element's "content" JSON key; the controller takes its styling, input and
     * submit action from it.
     */
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return 2131493003;
    }

    /**
     * Returns a new controller on every call.
     */
    @Override
    public final FEElementController createController() {
        return new MTMacController();
    }

}
