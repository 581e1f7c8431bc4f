/*
 * Gson fills both fields by their keys; htmlText stays false and textInfo null when absent.
 */
package com.quavelia.frontengine.core.elements.mtprofile;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * The initials text.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
