package com.quavelia.frontengine.core.elements.fecheckbox;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * Side of the check box ("left" or any other value for right) and its checked tint.
 */
class CheckData {

    @SerializedName("position")
    public String position;

    @SerializedName("selectedColor")
    public FEColor selectedColor;
}
