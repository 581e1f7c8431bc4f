/*
 * widthPercent is an int and stays 0 when the JSON omits it. htmlText stays false, and textInfo
 * then is null.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text of the right offer.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;

    @SerializedName("widthPercent")
    public int widthPercent;
}
