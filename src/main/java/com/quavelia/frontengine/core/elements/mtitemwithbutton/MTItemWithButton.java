package com.quavelia.frontengine.core.elements.mtitemwithbutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * This class provides implementation for MTItemWithButton element.
 * <p>
 * MTItemWithButton elements helps the user to define design view components
 * with a label and a clickable image button.
 */
public class MTItemWithButton extends FEElement {
    /**
     * MTItemWithButton element content
     */
    @SerializedName("content")
    public Content content;

    /**
     * Layout resource for this element; MTItemWithButtonController looks up its child views by id.
     */
    @Override
    public final int getLayoutId() {
        return 2131493002;
    }

    /**
     * Returns a new controller on every call.
     */
    @Override
    public final FEElementController createController() {
        return new MTItemWithButtonController();
    }
}
