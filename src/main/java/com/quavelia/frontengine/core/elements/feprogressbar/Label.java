package com.quavelia.frontengine.core.elements.feprogressbar;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The text beside the bar and whether it is HTML.
 */
class Label {

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
