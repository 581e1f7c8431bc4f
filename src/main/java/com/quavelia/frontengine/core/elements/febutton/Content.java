/*
 * Gson model of a button element's content: background color, border, padding, error info, the
 * button's own settings and the submit data sent on click.
 */
package com.quavelia.frontengine.core.elements.febutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class Content {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("button")
    public ButtonInfo button;

    /**
     * Passed to the view model's submitForm by ButtonClickListener.
     */
    @SerializedName("submit")
    public FESubmit submit;

}
