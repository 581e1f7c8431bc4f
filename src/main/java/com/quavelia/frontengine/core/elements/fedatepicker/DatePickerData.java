package com.quavelia.frontengine.core.elements.fedatepicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Date box styling and its bounds. minDate and maxDate are "dd-MM-yyyy" strings; borderSize and
 * borderRadius are in dp.
 */
public class DatePickerData {

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("minDate")
    public String minDate;

    @SerializedName("maxDate")
    public String maxDate;

    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("borderSize")
    public int borderSize;
}
