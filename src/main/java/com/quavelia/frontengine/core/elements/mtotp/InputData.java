/*
 * Missing keys leave backgroundColor and textInfo null. smsRead is false unless the JSON sets it
 * true.
 */
package com.quavelia.frontengine.core.elements.mtotp;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Style of the input fields.
 */
class InputData {
    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("smsRead")
    public boolean smsRead;
}
