package com.quavelia.frontengine.core.elements.mtswitch2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * Side of the switch ("left" or "right") and its colour when checked.
 */
class SwitchData {
    @SerializedName("position")
    public String position;

    @SerializedName("selectedColor")
    public FEColor selectedColor;
}
