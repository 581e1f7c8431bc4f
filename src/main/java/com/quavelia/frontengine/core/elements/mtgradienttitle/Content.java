/*
 * Gson fills the title from JSON: border, padding and errorInfo, but no backgroundColor field.
 * Then come the label and the two gradient end colours. A key missing from the JSON leaves its
 * field null, so either gradient colour may be absent.
 */
package com.quavelia.frontengine.core.elements.mtgradienttitle;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTGradientTitle. The gradient replaces the background colour.
 */
class Content {
    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("label")
    public Label label;

    @SerializedName("gradientColorTop")
    public FEColor gradientColorTop;

    @SerializedName("gradientColorBottom")
    public FEColor gradientColorBottom;
}
