/*
 * Holds the JSON content of a row with a left label, a right label and an image. Each label and
 * the image can carry its own submit, and the row also has a separator and the common box fields.
 */
package com.quavelia.frontengine.core.elements.fetextwithbutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.elements.fetexttwo.Label;

/**
 * Gson-mapped content of two labels and an image. columnPadding is in dp.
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
     * Uses the fetexttwo Label, which adds widthPercent and a submit, not the fetext Label used by
     * other elements.
     */
    @SerializedName("labelLeft")
    public Label labelLeft;

    @SerializedName("labelRight")
    public Label labelRight;

    /**
     * This is the fetextwithbutton ImageData, with a position string and its own submit.
     */
    @SerializedName("image")
    public ImageData image;

    /**
     * Primitive int, so a missing key yields 0 dp.
     */
    @SerializedName("columnPadding")
    public int columnPadding;

    /**
     * The common FESeparator type, also used by feline.
     */
    @SerializedName("separator")
    public FESeparator separator;
}
