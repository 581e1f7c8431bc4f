/*
 * Describes the second dropdown. It holds a list of OptionsData, each tied to a master key, plus
 * the same box styling and submit fields as MasterData.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

import java.util.ArrayList;

/**
 * Slave option lists and box styling. submit.userAction names the form value under "slave".
 */
class SlaveData {

    /**
     * Nothing in these classes checks that each masterKey appears once or matches a key in
     * MasterData.values.
     */
    @SerializedName("options")
    public ArrayList<OptionsData> options;

    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("borderRadius")
    public int borderRadius;

    @SerializedName("borderColor")
    public FEColor borderColor;

    @SerializedName("borderSize")
    public int borderSize;

    @SerializedName("submit")
    public FESubmit submit;
}
