/*
 * Gson fills both fields from their own keys, and a missing key leaves its field null. ButtonData
 * uses this type for discount and callToAction.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text drawn on its own background colour.
 */
class LabelWithBackground {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;
}
