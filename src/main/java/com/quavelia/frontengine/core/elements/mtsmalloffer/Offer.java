package com.quavelia.frontengine.core.elements.mtsmalloffer;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The offer text, its icon and the colour of its line.
 */
public class Offer {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;

    @SerializedName("iconURL")
    public String iconURL;

    @SerializedName("lineColor")
    public FEColor lineColor;
}
