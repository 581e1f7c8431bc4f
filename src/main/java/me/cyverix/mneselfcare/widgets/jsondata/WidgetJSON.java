/*
 * Root Gson mapping of a successful widget response, filled by WidgetUpdateCallback and stored in
 * WidgetUtil.widgetData.
 */
package me.cyverix.mneselfcare.widgets.jsondata;

import com.google.gson.annotations.SerializedName;

public class WidgetJSON {

    @SerializedName("balance")
    public String balance;

    @SerializedName("currency")
    public String currency;

    @SerializedName("traffic")
    public TrafficJSON traffic;

    @SerializedName("digitalServices")
    public DigitalServicesJSON digitalServices;

}
