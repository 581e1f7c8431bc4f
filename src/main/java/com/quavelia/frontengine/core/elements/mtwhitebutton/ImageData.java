/*
 * Gson fills both strings from the JSON; either is null when its key is missing.
 */
package com.quavelia.frontengine.core.elements.mtwhitebutton;

import com.google.gson.annotations.SerializedName;

/**
 * The button image.
 */
class ImageData {
    @SerializedName("position")
    public String position;

    @SerializedName("imageURL")
    public String imageURL;
}
