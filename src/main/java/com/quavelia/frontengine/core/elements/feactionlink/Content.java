/*
 * Gson model of an action link's content: background, border, padding, error info, link text,
 * submit data and a separator, read by FEActionLinkController.render and the click listener.
 */
package com.quavelia.frontengine.core.elements.feactionlink;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class Content {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("link")
    public Link link;

    /**
     * Passed to the view model's submitForm when the link is clicked.
     */
    @SerializedName("submit")
    public FESubmit submit;

    /**
     * May be null; render adds a separator only when it is present.
     */
    @SerializedName("separator")
    public FESeparator separator;
}
