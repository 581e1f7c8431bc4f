/*
 * Gson model of the footer button: icon to load and submit sent on tap.
 */
package me.cyverix.mneselfcare.ui.chat;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class Button {
    @SerializedName("icon")
    public String icon;

    @SerializedName("submit")
    public FESubmit submit;
}
