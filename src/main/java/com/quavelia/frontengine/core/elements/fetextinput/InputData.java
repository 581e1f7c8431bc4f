package com.quavelia.frontengine.core.elements.fetextinput;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Field styling; smsRead fills the field from an incoming SMS.
 */
class InputData {

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("smsRead")
    public boolean smsRead;
}
