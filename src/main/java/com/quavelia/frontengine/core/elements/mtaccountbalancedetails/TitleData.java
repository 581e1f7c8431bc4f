/*
 * Wraps a tab title's text style in its own object, so the JSON nests it under "textInfo".
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Title of a tab.
 */
class TitleData {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
