/*
 * Pair of strings that Gson reads from the JSON keys key and value.
 */
package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

public class FESubmitParam {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

}
