/*
 * Holds the JSON content of a two-column table: the common background, border, padding and error
 * fields, plus one TableData with the columns and rows.
 */
package com.quavelia.frontengine.core.elements.fetable2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped two-column table content.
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
     * TableData is public and reused by fetable4col, so a change to it affects both tables.
     */
    @SerializedName("table")
    public TableData table;
}
