package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped option of a list. toString gives the value, which is what list adapters show.
 */
public class FEKeyValue {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    @Override
    public String toString() {
        return value;
    }

}
