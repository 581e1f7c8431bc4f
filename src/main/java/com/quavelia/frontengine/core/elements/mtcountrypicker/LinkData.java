package com.quavelia.frontengine.core.elements.mtcountrypicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * A link with its own submit; the selected one shows its marker.
 */
class LinkData {
    @SerializedName("label")
    public Label label;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("selected")
    public boolean selected;
}
