/*
 * Gson-mapped data for one tab: the title, value and label texts, the gauges drawn when it is
 * selected, the submit placed on the info icon, and an unlimited flag that picks the text layout.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

import java.util.ArrayList;

/**
 * Holds structure of a tab of the element.
 */
class TabData {
    @SerializedName("title")
    public TitleData title;

    @SerializedName("value")
    public ValueData value;

    @SerializedName("label")
    public LabelData label;

    @SerializedName("gauges")
    public ArrayList<GaugeData> gauges;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("unlimited")
    public boolean unlimited;
}
