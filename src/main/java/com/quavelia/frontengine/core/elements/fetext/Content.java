/*
 * Holds the deserialized content of a single-label text element. Gson fills each field from the
 * JSON key in its SerializedName, and FETextController reads the fields when it first renders.
 */
package com.quavelia.frontengine.core.elements.fetext;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;

class Content {
    /**
     * Must be present whenever errorInfo is absent, because render reads label.textInfo and
     * label.htmlText directly.
     */
    @SerializedName("label")
    public Label label;

    @SerializedName("separator")
    public FESeparator separator;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;
}
