/*
 * Holds the JSON content of an image element: the common background, border, padding and error
 * fields, the image data, an aspect ratio given as text, and a submit.
 */
package com.quavelia.frontengine.core.elements.feimage;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped image content. ratio is width to height, e.g. "2"; empty keeps the image's own shape.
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

    @SerializedName("image")
    public ImageData image;

    /**
     * Stays a String, so the ratio is not parsed into a number during mapping. A missing key
     * leaves it null rather than empty.
     */
    @SerializedName("ratio")
    public String ratio;

    /**
     * Null when the JSON has no "submit" key, like every object field here.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
