/*
 * One label, value and maximum from the response, all kept as unparsed strings.
 */
package me.cyverix.mneselfcare.widgets.jsondata;

import com.google.gson.annotations.SerializedName;

public class ValueJSON {

    @SerializedName("label")
    public String label;
    @SerializedName("val")
    public String val;
    @SerializedName("maxVal")
    public String maxVal;

}
