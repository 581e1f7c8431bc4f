package com.quavelia.frontengine.core.elements.feprogressbar;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

/**
 * Bar side, width percentage and dp sizes, its colors, the progress fraction (0 to 1) and the
 * animation time in seconds.
 */
class ProgressBarData {

    @SerializedName("position")
    public String position;

    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("height")
    public int height;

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
