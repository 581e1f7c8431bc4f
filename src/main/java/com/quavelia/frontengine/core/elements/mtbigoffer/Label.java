/*
 * htmlText stays false unless the JSON sets it true; a missing textInfo stays null.
 */
package com.quavelia.frontengine.core.elements.mtbigoffer;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text of the offer.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("htmlText")
    public boolean htmlText;
}
