/*
 * Holds the JSON content of a time picker: the common background, border, padding and error
 * fields, the picker data and the submit for the chosen time.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped time picker content. submit.userAction names the form value under "timePicker".
 */
class Content {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    /**
     * Null when the "timePicker" key is absent.
     */
    @SerializedName("timePicker")
    public TimePickerData timePicker;

    /**
     * Null when the JSON has no "submit" key.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
