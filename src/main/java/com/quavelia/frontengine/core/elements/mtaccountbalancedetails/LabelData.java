package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Label shown under the value of a tab that is not unlimited.
 */
class LabelData {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
