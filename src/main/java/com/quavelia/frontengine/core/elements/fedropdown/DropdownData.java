package com.quavelia.frontengine.core.elements.fedropdown;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

import java.util.ArrayList;

/**
 * The entries (key submitted, value shown) and the box styling; borderSize and borderRadius are in
 * dp.
 */
class DropdownData {

    @SerializedName("values")
    public ArrayList<FEKeyValue> values;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderSize")
    public int borderSize;
}
