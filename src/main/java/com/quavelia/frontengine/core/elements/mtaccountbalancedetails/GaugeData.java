package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * One animated gauge of a tab. progress runs from 0 to 1.
 */
class GaugeData {
    @SerializedName("progress")
    public float progress;

    @SerializedName("color")
    public FEColor color;
}
