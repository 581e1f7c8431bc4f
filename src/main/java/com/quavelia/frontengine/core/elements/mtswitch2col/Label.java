/*
 * Both fields come from their own keys; widthPercent is a whole number, 0 when absent.
 */
package com.quavelia.frontengine.core.elements.mtswitch2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text of the row.
 */
class Label {
    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
