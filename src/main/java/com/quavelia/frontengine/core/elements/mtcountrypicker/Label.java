/*
 * Gson leaves textInfo null when the link's JSON has no such key.
 */
package com.quavelia.frontengine.core.elements.mtcountrypicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Text of a link.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
