/*
 * Package-private payload for one carousel element, with its own Content class separate from the
 * other elements'. It holds the background, border and padding that frame the element, an error,
 * and the carousel settings.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped carousel content. render checks errorInfo before reading carousel.
 */
class Content {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    /**
     * Each side holds a border code, and 0 on a side means no border there.
     */
    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    /**
     * This is null unless the JSON sends errorInfo; when it is set, render uses it before looking
     * at carousel.
     */
    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("carousel")
    public CarouselData carousel;
}
