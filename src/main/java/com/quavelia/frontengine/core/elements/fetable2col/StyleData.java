/*
 * Holds one style entry for a header or body column. It is public because the public TableData
 * exposes lists of it.
 */
package com.quavelia.frontengine.core.elements.fetable2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * Background and text style of one column.
 */
public class StyleData {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
