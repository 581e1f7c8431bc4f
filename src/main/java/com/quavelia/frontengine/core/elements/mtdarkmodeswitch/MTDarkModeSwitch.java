/*
 * Element model that Gson fills from JSON, mapping the "content" key to content; it supplies its
 * layout resource and returns a new MTDarkModeSwitchController on each createController call.
 */
package com.quavelia.frontengine.core.elements.mtdarkmodeswitch;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTDarkModeSwitch extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.mt_dark_mode_switch_layout;
    }

    @Override
    public final FEElementController createController() {
        return new MTDarkModeSwitchController();
    }
}
