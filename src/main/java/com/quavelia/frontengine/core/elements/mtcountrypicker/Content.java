/*
 * Gson fills the picker from JSON: box styling, then leftLink and rightLink, each a LinkData with
 * label, submit and selected flag. Both selected flags are read exactly as the JSON gives them,
 * and a missing link is null.
 */
package com.quavelia.frontengine.core.elements.mtcountrypicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTCountryPicker: one link on each side.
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

    @SerializedName("leftLink")
    public LinkData leftLink;

    @SerializedName("rightLink")
    public LinkData rightLink;
}
