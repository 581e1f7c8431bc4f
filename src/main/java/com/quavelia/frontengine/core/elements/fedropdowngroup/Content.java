/*
 * Holds the JSON content of a linked pair of dropdowns, which Gson fills field by field from the
 * key named in each annotation. The common box fields sit beside one master part and one slave
 * part.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped dropdown group content: the master list and the slave lists filed under master keys.
 */
class Content {

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    /**
     * Gson leaves this null when the JSON has no "master" key. The same holds for every object
     * field here.
     */
    @SerializedName("master")
    public MasterData master;

    /**
     * Only one SlaveData object is held, so the group pairs one master box with one slave box.
     */
    @SerializedName("slave")
    public SlaveData slave;
}
