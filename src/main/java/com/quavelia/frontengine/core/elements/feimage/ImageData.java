package com.quavelia.frontengine.core.elements.feimage;

import com.google.gson.annotations.SerializedName;

/**
 * The image to load and its width as a percentage of the element.
 */
class ImageData {

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("size")
    public int size;
}
