package com.quavelia.frontengine.core.elements.fetext;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text and whether it is HTML.
 */
public class Label {

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
