package com.quavelia.frontengine.core.composer;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped mapping from a page submit key to a request key.
 */
public class FEPostKeyValue {

    @SerializedName("FEParamKey")
    public String FEParamKey;

    @SerializedName("requestKey")
    public String requestKey;

}
