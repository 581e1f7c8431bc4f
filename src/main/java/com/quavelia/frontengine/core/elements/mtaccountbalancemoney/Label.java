/*
 * Wraps one text style so the JSON nests it under "textInfo".
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancemoney;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * A text of the row.
 */
class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
