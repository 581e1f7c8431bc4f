package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped line under an element; height is in dp.
 */
public class FESeparator {

    @SerializedName("color")
    public FEColor color;

    @SerializedName("height")
    public float height;

}
