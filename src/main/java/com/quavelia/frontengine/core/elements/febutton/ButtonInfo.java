package com.quavelia.frontengine.core.elements.febutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Button styling. minWidth and maxWidth are percentages of the element width; shadowOffset and
 * padding are in dp.
 */
class ButtonInfo {

    @SerializedName("minWidth")
    public int minWidth;

    @SerializedName("maxWidth")
    public int maxWidth;

    @SerializedName("gradientColorTop")
    public FEColor gradientColorTop;

    @SerializedName("gradientColorBottom")
    public FEColor gradientColorBottom;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("shadowOffset")
    public int shadowOffset;

    @SerializedName("padding")
    public FEPadding padding;
}
