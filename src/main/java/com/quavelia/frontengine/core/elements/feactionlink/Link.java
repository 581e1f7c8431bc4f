/*
 * Gson model of the link's text settings and pressed color; render applies textInfo to the link's
 * TextView.
 */
package com.quavelia.frontengine.core.elements.feactionlink;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

class Link {

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("pressedColor")
    public FEColor pressedColor;

}
