package com.quavelia.frontengine.core.elements.mtbigoffer;

import com.google.gson.annotations.SerializedName;

/**
 * Offer image; widthPercent is its share of the width, 0 to 100.
 */
class ImageData {
    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("imageURL")
    public String imageURL;
}
