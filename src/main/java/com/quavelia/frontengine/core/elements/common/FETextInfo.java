package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped text style, applied by TextViewHelper.applyTextInfo. size is in dp; face and weight
 * select a font registered in FontsHelper.
 */
public class FETextInfo {

    @SerializedName("text")
    public String text;

    @SerializedName("color")
    public FEColor color;

    @SerializedName("size")
    public int size;

    @SerializedName("align")
    public String align;

    @SerializedName("face")
    public String face;

    @SerializedName("weight")
    public String weight;

    @SerializedName("maxLines")
    public int maxLines;

    @SerializedName("placeholder")
    public String placeholder;

    @SerializedName("keyboardType")
    public String keyboardType;

}
