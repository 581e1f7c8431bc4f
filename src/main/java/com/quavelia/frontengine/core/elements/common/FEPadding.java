/*
 * Plain holder that Gson fills from the JSON keys left, top, right and bottom; any side whose key
 * is absent stays 0.
 */
package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped padding per side, in dp.
 */
public class FEPadding {

    @SerializedName("left")
    public int left;

    @SerializedName("top")
    public int top;

    @SerializedName("right")
    public int right;

    @SerializedName("bottom")
    public int bottom;

}
