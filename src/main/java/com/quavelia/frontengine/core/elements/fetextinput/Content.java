/*
 * Holds the JSON content of a text input: the common background, border, padding and error fields,
 * a fetext Label, the field data and a submit.
 */
package com.quavelia.frontengine.core.elements.fetextinput;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fetext.Label;

/**
 * Gson-mapped text input content. submit.userAction names the form value under "input".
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
     * The shared fetext Label, also used by the switch and image button contents.
     */
    @SerializedName("label")
    public Label label;

    /**
     * Gson leaves this null when the "input" key is missing. Its smsRead flag is a primitive
     * boolean that defaults to false.
     */
    @SerializedName("input")
    public InputData input;

    /**
     * Null when the JSON has no "submit" key.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
