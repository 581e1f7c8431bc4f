/*
 * A JSON object without a "textInfo" key leaves textInfo null.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text of a button.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
