package com.quavelia.frontengine.core.elements.mtsmalloffer2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * The left icon with its submit and the colour of its line.
 */
class OfferLeft {
    @SerializedName("iconURL")
    public String iconURL;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("lineColor")
    public FEColor lineColor;
}
