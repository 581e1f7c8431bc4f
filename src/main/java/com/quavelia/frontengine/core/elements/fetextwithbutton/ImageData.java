package com.quavelia.frontengine.core.elements.fetextwithbutton;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * The image, its side ("left" or right otherwise), its width percentage and its submit.
 */
class ImageData {

    @SerializedName("position")
    public String position;

    @SerializedName("widthPercent")
    public int widthPercent;

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("submit")
    public FESubmit submit;
}
