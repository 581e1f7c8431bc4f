/*
 * htmlText is false unless the JSON sets it; a missing textInfo stays null.
 */
package com.quavelia.frontengine.core.elements.mtroundbutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The button text.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
