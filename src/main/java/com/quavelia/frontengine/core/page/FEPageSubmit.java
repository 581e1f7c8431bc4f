/*
 * Gson creates this through the empty constructor and sets key, value and URI by their JSON names.
 * Other code can set all three at once through the second constructor.
 */
package com.quavelia.frontengine.core.page;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped key/value submit of a page.
 */
public class FEPageSubmit {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    @SerializedName("URI")
    public String URI;

    public FEPageSubmit() {
    }

    public FEPageSubmit(String key, String value, String URI) {
        this.key = key;
        this.value = value;
        this.URI = URI;
    }

}
