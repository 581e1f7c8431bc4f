/*
 * Holds the JSON content of an item built from a label with an icon on each side, plus the common
 * background, border, padding and error fields.
 */
package com.quavelia.frontengine.core.elements.feitemtwoicon;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.fetext.Label;

/**
 * Gson-mapped content of a label between two tappable icons.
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

    @SerializedName("label")
    public Label label;

    /**
     * Both sides use IconData, so each icon carries its own submit and can send a different
     * action.
     */
    @SerializedName("imageLeft")
    public IconData imageLeft;

    /**
     * Gson leaves this null when the "imageRight" key is absent, independently of imageLeft.
     */
    @SerializedName("imageRight")
    public IconData imageRight;
}
