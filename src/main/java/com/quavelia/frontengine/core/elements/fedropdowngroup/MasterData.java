/*
 * Describes the first dropdown of the group: its key and value entries, the text and border
 * styling of its box, and the submit that carries the chosen key.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

import java.util.ArrayList;

/**
 * Master entries and box styling. submit.userAction names the form value under "master".
 */
class MasterData {

    /**
     * Entries keep the JSON array order.
     */
    @SerializedName("values")
    public ArrayList<FEKeyValue> values;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    /**
     * borderRadius and borderSize are primitive ints, so a missing key yields 0 rather than null.
     */
    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("borderSize")
    public int borderSize;

    @SerializedName("submit")
    public FESubmit submit;
}
