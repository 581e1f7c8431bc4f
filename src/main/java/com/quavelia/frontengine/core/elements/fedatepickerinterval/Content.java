/*
 * Package-private payload for a pair of date pickers that make an interval. It holds the shared
 * frame fields, an optional error, a label and a date box for each side, a same-month flag and one
 * submit for the form value.
 */
package com.quavelia.frontengine.core.elements.fedatepickerinterval;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fedatepicker.DatePickerData;
import com.quavelia.frontengine.core.elements.fetext.Label;

/**
 * Gson-mapped date interval content. submit.userAction names the form value under
 * "datePickerInterval".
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
     * Left and right each take their own label and DatePickerData, so each side can have its own
     * bounds and style.
     */
    @SerializedName("labelLeft")
    public Label labelLeft;

    @SerializedName("labelRight")
    public Label labelRight;

    @SerializedName("datePickerLeft")
    public DatePickerData datePickerLeft;

    @SerializedName("datePickerRight")
    public DatePickerData datePickerRight;

    /**
     * Gson leaves this false when the key is absent from the JSON.
     */
    @SerializedName("intervalLimitedSameMonth")
    public boolean intervalLimitedSameMonth;

    /**
     * A single submit serves both sides, and its userAction maps the datePickerInterval entry to
     * the key of the form value.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
