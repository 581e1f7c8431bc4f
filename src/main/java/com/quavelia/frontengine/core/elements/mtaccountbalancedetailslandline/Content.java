/*
 * Holds the JSON content of the landline balance element. Its keys match those of the
 * mtaccountbalancedetails content, but the tabs use this package's TabData, which adds up to two
 * bar rows.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTAccountBalanceDetailsLandline. selectedTab names the tab that is
 * selected on the first render: "tab1", "tab2" or "tab3".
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
     * A primitive boolean, so a missing key reads as false. The same goes for showInfo.
     */
    @SerializedName("showTabs")
    public boolean showTabs;

    /**
     * This package's TabData, not the mtaccountbalancedetails one, even though the JSON key is the
     * same.
     */
    @SerializedName("tab1")
    public TabData tab1;

    @SerializedName("tab2")
    public TabData tab2;

    @SerializedName("tab3")
    public TabData tab3;

    @SerializedName("gaugeBackground")
    public FEColor gaugeBackground;

    /**
     * Plain text, so no enum restricts it to the three tab names.
     */
    @SerializedName("selectedTab")
    public String selectedTab;

    @SerializedName("showInfo")
    public boolean showInfo;
}
