/*
 * Switch element whose data arrives under the "content" key; it renders with the switch layout and
 * hands out a controller whose listening flag starts false, so SwitchCheckedListener ignores check
 * changes until that flag is set true.
 */
package com.quavelia.frontengine.core.elements.feswitch;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FESwitch extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_element_switch;
    }

    @Override
    public final FEElementController createController() {
        FESwitchController switchController = new FESwitchController();
        switchController.listening = false;
        return switchController;
    }
}
