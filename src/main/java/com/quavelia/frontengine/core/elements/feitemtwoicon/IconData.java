package com.quavelia.frontengine.core.elements.feitemtwoicon;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * An icon to load and the submit sent when it is tapped.
 */
class IconData {

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("submit")
    public FESubmit submit;
}
