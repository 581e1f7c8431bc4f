package com.quavelia.frontengine.core.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped header shared by pages, navigations and elements.
 */
public class FEHeader {

    @SerializedName("URI")
    public String URI;

    @SerializedName("type")
    public String type;

    @SerializedName("cache")
    public Cache cache;

    /**
     * Cache policy of the owner: type "validUntil" expires at value, in epoch seconds.
     */
    public static class Cache {

        @SerializedName("type")
        public String type;

        @SerializedName("value")
        public long value;
    }

    public FEHeader() {
    }

    public FEHeader(String URI, String type) {
        this.URI = URI;
        this.type = type;
    }

}
