/*
 * Holds the look of the time picker box and the optional time bounds, all read from JSON by Gson.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Box styling and optional "HH:mm" bounds; borderSize and borderRadius are in dp.
 */
class TimePickerData {

    /**
     * borderRadius and borderSize are ints, so a missing key yields 0.
     */
    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("borderSize")
    public int borderSize;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    /**
     * minTime and maxTime stay text. Nothing here parses them or checks the HH:mm form, and a
     * missing key leaves null.
     */
    @SerializedName("minTime")
    public String minTime;

    @SerializedName("maxTime")
    public String maxTime;
}
