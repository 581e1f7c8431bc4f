/*
 * Holds the JSON content of a money balance row: the common box fields, three texts for title,
 * price and currency, and an optional submit.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancemoney;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped content of MTAccountBalanceMoney. Without submit the row is not clickable.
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
     * title, price and currency all use this package's Label, which holds only a text style.
     */
    @SerializedName("title")
    public Label title;

    @SerializedName("price")
    public Label price;

    @SerializedName("currency")
    public Label currency;

    /**
     * Gson leaves this null when the "submit" key is absent.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
