/*
 * Gson fills the card from JSON: box styling, then title and text. Each of these is a Label with
 * an htmlText flag and an optional submit of its own. The card-level submit and the noPic flag
 * follow, and noPic is false unless the JSON sets it. Missing objects stay null.
 */
package com.quavelia.frontengine.core.elements.mttelenorforyou;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped content of MTTelenorForYou. submit is sent by the picture, text.submit by the
 * message and the close icon.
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

    @SerializedName("title")
    public Label title;

    @SerializedName("text")
    public Label text;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("noPic")
    public boolean noPic;
}
