/*
 * Holds the whole table definition as parallel lists that the JSON fills by column index, plus two
 * line colors. No column count is fixed, which lets fetable4col reuse it.
 */
package com.quavelia.frontengine.core.elements.fetable2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

import java.util.ArrayList;

/**
 * Column widths in percent, the header texts, per-column styles, the rows and the divider colors.
 */
public class TableData {

    /**
     * Nothing here checks that the percentages sum to 100 or that this list matches the lengths of
     * header, the style lists or each row.
     */
    @SerializedName("colPercentage")
    public ArrayList<Integer> colPercentage;

    @SerializedName("header")
    public ArrayList<String> header;

    @SerializedName("headerStyles")
    public ArrayList<StyleData> headerStyles;

    @SerializedName("colStyles")
    public ArrayList<StyleData> colStyles;

    /**
     * Each RowData holds its own list of values, one per column.
     */
    @SerializedName("rows")
    public ArrayList<RowData> rows;

    @SerializedName("headerLineColor")
    public FEColor headerLineColor;

    @SerializedName("rowLineColor")
    public FEColor rowLineColor;
}
