package com.quavelia.frontengine.core.elements.fecarousel;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * One carousel page: the image to load and the submit sent when it is tapped.
 */
class CarouselImage {

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("submit")
    public FESubmit submit;
}
