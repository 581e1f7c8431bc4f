/*
 * Gson fills the row from JSON: box styling, the switch, labelLeft and labelRight with their width
 * percents, and the submit. The switch is read from the "switch" key into switchData, because
 * switch is a reserved word in Java and can't name a field. Missing keys leave fields null.
 */
package com.quavelia.frontengine.core.elements.mtswitch2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped content of MTSwitch2Col. submit.userAction "switch" names the value that is sent.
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

    @SerializedName("switch")
    public SwitchData switchData;

    @SerializedName("labelLeft")
    public Label labelLeft;

    @SerializedName("labelRight")
    public Label labelRight;

    @SerializedName("submit")
    public FESubmit submit;
}
