/*
 * Gson fills these fields from the element's JSON by their annotated names: box styling first,
 * then the pager sizes in carousel. Each entry of buttons is a ButtonData with its own gradient,
 * texts and submit.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

import java.util.ArrayList;

/**
 * Gson-mapped content of the carousel: the pager sizes and one entry per button.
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

    @SerializedName("carousel")
    public CarouselData carousel;

    /**
     * Null, not an empty list, when the JSON has no "buttons" key.
     */
    @SerializedName("buttons")
    public ArrayList<ButtonData> buttons;
}
