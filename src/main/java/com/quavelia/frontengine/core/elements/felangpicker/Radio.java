/*
 * Radio options for the language picker: one text style for all buttons, and key/value pairs whose
 * value is shown and whose key is submitted.
 */
package com.quavelia.frontengine.core.elements.felangpicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

import java.util.ArrayList;

public class Radio {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("values")
    public ArrayList<FEKeyValue> values;
}
