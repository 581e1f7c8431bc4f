package com.quavelia.frontengine.core.navigation;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.common.FEHeader;

/**
 * Gson-mapped navigation. content is kept as raw JSON and parsed by the view that shows it. Equality
 * is identity, so a navigation replaced in the cache counts as changed.
 */
public class FENavigation {

    @SerializedName("header")
    public FEHeader header;

    @SerializedName("content")
    public JsonElement content;

}
