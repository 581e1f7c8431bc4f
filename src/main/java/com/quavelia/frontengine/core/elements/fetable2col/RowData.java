package com.quavelia.frontengine.core.elements.fetable2col;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cell texts of one row, one per column.
 */
public class RowData {

    @SerializedName("values")
    public ArrayList<String> values;
}
