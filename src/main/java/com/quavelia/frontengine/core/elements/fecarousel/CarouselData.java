/*
 * Holds one carousel's settings, which Gson reads from the carousel object of an element's
 * content; images lists the pages in their JSON order.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

import java.util.ArrayList;

/**
 * Gson-mapped carousel settings. imagesWidth, imagesHeight and paddingBetweenImages are in dp.
 */
class CarouselData {

    /**
     * Gson leaves this null when the JSON has no images key, and the list keeps the order the
     * pages appear in.
     */
    @SerializedName("images")
    public ArrayList<CarouselImage> images;

    @SerializedName("placeholderBackgroundColor")
    public FEColor placeholderBackgroundColor;

    @SerializedName("imagesWidth")
    public int imagesWidth;

    @SerializedName("imagesHeight")
    public int imagesHeight;

    @SerializedName("paddingBetweenImages")
    public int paddingBetweenImages;
}
