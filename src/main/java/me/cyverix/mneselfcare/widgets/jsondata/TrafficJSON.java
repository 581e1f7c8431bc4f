/*
 * Gson mapping for the traffic object of the response; WidgetUpdateCallback copies minsms into min
 * when min is missing.
 */
package me.cyverix.mneselfcare.widgets.jsondata;

import com.google.gson.annotations.SerializedName;

public class TrafficJSON {

    @SerializedName("mb")
    public ValueJSON mb;
    @SerializedName("min")
    public ValueJSON min;
    @SerializedName("minsms")
    public ValueJSON minsms;
    @SerializedName("mint")
    public ValueJSON mint;
    @SerializedName("sms")
    public ValueJSON sms;

}
