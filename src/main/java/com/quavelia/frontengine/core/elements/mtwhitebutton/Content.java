/*
 * Gson fills the button from JSON: box styling, size as a whole percent of the width (0 when
 * absent) and frameColor. Then come a label with its own widthPercent, an image with position and
 * URL, and the submit. Missing objects stay null, so a button may come without an image or a
 * label.
 */
package com.quavelia.frontengine.core.elements.mtwhitebutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped content of MTWhiteButton. size is the button's share of the width, 0 to 100.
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

    @SerializedName("size")
    public int size;

    @SerializedName("frameColor")
    public FEColor frameColor;

    @SerializedName("label")
    public Label label;

    @SerializedName("image")
    public ImageData image;

    @SerializedName("submit")
    public FESubmit submit;
}
