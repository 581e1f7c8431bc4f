/*
 * Gson fills the offer from JSON: the box styling, then image and four texts (label, priceTitle,
 * price and currency). image is an ImageData holding a URL and its widthPercent. Each text is a
 * Label with its own htmlText flag. A key missing from the JSON leaves its field null.
 */
package com.quavelia.frontengine.core.elements.mtbigoffer;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTBigOffer.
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

    @SerializedName("image")
    public ImageData image;

    @SerializedName("label")
    public Label label;

    @SerializedName("priceTitle")
    public Label priceTitle;

    @SerializedName("price")
    public Label price;

    @SerializedName("currency")
    public Label currency;
}
