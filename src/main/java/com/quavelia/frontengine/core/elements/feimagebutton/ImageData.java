package com.quavelia.frontengine.core.elements.feimagebutton;

import com.google.gson.annotations.SerializedName;

/**
 * The image to load, its width percentage and its side of the title ("top", "bottom", "left",
 * "right").
 */
class ImageData {

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("position")
    public String position;
}
