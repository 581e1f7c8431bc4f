/*
 * Holds the JSON content of a radio button group: the common background, border, padding and error
 * fields, the radio data and the submit for the chosen option.
 */
package com.quavelia.frontengine.core.elements.feradiobuttongroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.felangpicker.Radio;

/**
 * Gson-mapped radio group content. submit.userAction names the form value under "radio".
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
     * Radio is imported from the felangpicker package, so this group and that package share one
     * data shape, and a change to Radio reaches both.
     */
    @SerializedName("radio")
    public Radio radio;

    /**
     * Null when the JSON has no "submit" key.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
