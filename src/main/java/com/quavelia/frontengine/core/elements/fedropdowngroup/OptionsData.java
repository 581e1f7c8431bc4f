package com.quavelia.frontengine.core.elements.fedropdowngroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;

import java.util.ArrayList;

/**
 * The slave entries shown while the master entry with key masterKey is picked.
 */
class OptionsData {

    @SerializedName("masterKey")
    public String masterKey;

    @SerializedName("values")
    public ArrayList<FEKeyValue> values;
}
