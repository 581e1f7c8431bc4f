package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped base of element contents that can carry a location.
 */
public class FEElementContent {

    @SerializedName("location")
    public FELocation location;

}
