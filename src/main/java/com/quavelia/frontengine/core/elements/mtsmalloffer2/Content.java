/*
 * Gson fills the element from JSON: box styling, then offerLeft and offerRight. offerLeft holds an
 * icon URL, a submit and a line colour. offerRight holds two Label texts and a submit of its own.
 * A side whose key is missing is left null.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTSmallOffer2: an icon offer on the left, a text offer on the right.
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

    @SerializedName("offerLeft")
    public OfferLeft offerLeft;

    @SerializedName("offerRight")
    public OfferRight offerRight;
}
