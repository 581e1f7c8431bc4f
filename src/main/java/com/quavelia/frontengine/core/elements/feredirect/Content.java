package com.quavelia.frontengine.core.elements.feredirect;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped redirect content: only the submit sent on render.
 */
class Content {

    @SerializedName("submit")
    public FESubmit submit;
}
