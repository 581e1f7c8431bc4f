package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped border codes per side, read by BorderHelper.applyBorders. 0 means no border.
 */
public class FEBorder {

    @SerializedName("top")
    public int top;

    @SerializedName("bottom")
    public int bottom;

    @SerializedName("left")
    public int left;

    @SerializedName("right")
    public int right;

}
