package com.quavelia.frontengine.core.elements.feswitch;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * Side of the switch ("left" or right otherwise), its track colors, and whether it shows the
 * "biometrics" setting.
 */
class SwitchData {

    @SerializedName("position")
    public String position;

    @SerializedName("selectedColor")
    public FEColor selectedColor;

    @SerializedName("unselectedColor")
    public FEColor unselectedColor;

    @SerializedName("biometric")
    public boolean biometric;
}
