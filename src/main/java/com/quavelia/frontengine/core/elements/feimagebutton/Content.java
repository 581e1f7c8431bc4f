/*
 * Holds the JSON content of a button made of an image and a label. It has the common background,
 * border, padding and error fields, plus an alignment string and a submit.
 */
package com.quavelia.frontengine.core.elements.feimagebutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fetext.Label;

/**
 * Gson-mapped image button content. horizontalAlign is "left", "right" or centered otherwise.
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
     * Label is the shared fetext type, so a change to it reaches every element that imports it.
     */
    @SerializedName("label")
    public Label label;

    /**
     * This is the ImageData of the feimagebutton package, which carries widthPercent and position,
     * not the feimage one with size.
     */
    @SerializedName("image")
    public ImageData image;

    /**
     * Held as a raw String, so no enum limits the JSON to the listed sides.
     */
    @SerializedName("horizontalAlign")
    public String horizontalAlign;

    @SerializedName("submit")
    public FESubmit submit;
}
