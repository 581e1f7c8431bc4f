package com.quavelia.frontengine.core.elements.mtgradienttitle;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * This class provides implementation for MTGradientTitle element.
 * <p>
 * MTGradientTitle elements helps the user to define design view components
 * with a title label along with two colors for background gradient.
 */
public class MTGradientTitle extends FEElement {
    /**
     * MTGradientTitle element content
     */
    @SerializedName("content")
    public Content content;

    /**
     * Layout resource the engine inflates for this element; MTGradientTitleController binds its
     * views with FeTextLayoutBinding.
     */
    @Override
    public final int getLayoutId() {
        return 2131493001;
    }

    /**
     * Returns a new controller on every call, so controllers are never shared.
     */
    @Override
    public final FEElementController createController() {
        return new MTGradientTitleController();
    }
}
