/*
 * Gson reads both fields by their own keys; a missing htmlText stays false.
 */
package com.quavelia.frontengine.core.elements.mtgradienttitle;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The title text.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
