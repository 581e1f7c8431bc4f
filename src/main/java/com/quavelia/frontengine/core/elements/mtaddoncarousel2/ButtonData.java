/*
 * Gson maps each object of the carousel's buttons array onto these fields. They hold the card's
 * padding, a gradient from gradientColorTop to gradientColorBottom with cornerRadius rounding, and
 * the submit of the card. There are up to five texts, two of them with their own background. A key
 * missing from the JSON leaves its object null, or cornerRadius 0.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * One gradient card of the carousel. discount is optional.
 */
class ButtonData {
    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("gradientColorTop")
    public FEColor gradientColorTop;

    @SerializedName("gradientColorBottom")
    public FEColor gradientColorBottom;

    @SerializedName("cornerRadius")
    public float cornerRadius;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("labelTop")
    public Label labelTop;

    @SerializedName("labelBottom")
    public Label labelBottom;

    @SerializedName("discount")
    public LabelWithBackground discount;

    @SerializedName("price")
    public Label price;

    @SerializedName("callToAction")
    public LabelWithBackground callToAction;
}
