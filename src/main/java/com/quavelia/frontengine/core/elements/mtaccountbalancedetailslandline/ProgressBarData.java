package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * Progress bar of a bar row. Sizes are in dp, progress runs from 0 to 1 and animationSpeed is
 * in seconds.
 */
class ProgressBarData {
    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("height")
    public float height;

    @SerializedName("borderWidth")
    public int borderWidth;

    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("startColor")
    public FEColor startColor;

    @SerializedName("endColor")
    public FEColor endColor;

    @SerializedName("progress")
    public float progress;

    @SerializedName("animationSpeed")
    public float animationSpeed;
}
