/*
 * Holds the JSON content of a line element: the common background, border, padding and error
 * fields, plus the separator that describes the line.
 */
package com.quavelia.frontengine.core.elements.feline;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;

/**
 * Gson-mapped line content; separator.color colors the line.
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
     * FESeparator is the common type also used by fetextwithbutton. Gson leaves it null when the
     * "separator" key is missing.
     */
    @SerializedName("separator")
    public FESeparator separator;
}
