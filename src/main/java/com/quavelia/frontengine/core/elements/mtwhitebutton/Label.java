/*
 * widthPercent is a whole number and stays 0 when absent; a missing textInfo is null.
 */
package com.quavelia.frontengine.core.elements.mtwhitebutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The button text.
 */
class Label {
    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
