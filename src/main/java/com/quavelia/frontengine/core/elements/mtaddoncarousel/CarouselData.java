package com.quavelia.frontengine.core.elements.mtaddoncarousel;

import com.google.gson.annotations.SerializedName;

/**
 * Button size and the gap between buttons, in dp.
 */
class CarouselData {
    @SerializedName("buttonsHeight")
    public float buttonsHeight;

    @SerializedName("buttonsWidth")
    public float buttonsWidth;

    @SerializedName("paddingBetweenButtons")
    public int paddingBetweenButtons;
}
