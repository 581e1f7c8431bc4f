package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

import java.util.ArrayList;

/**
 * One tab: its title, the texts and gauges in the chart, the info submit and up to two bars.
 */
class TabData {
    @SerializedName("title")
    public LabelData title;

    @SerializedName("value")
    public LabelData value;

    @SerializedName("label")
    public LabelData label;

    @SerializedName("gauges")
    public ArrayList<GaugeData> gauges;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("unlimited")
    public boolean unlimited;

    @SerializedName("bar1")
    public BarData bar1;

    @SerializedName("bar2")
    public BarData bar2;
}
