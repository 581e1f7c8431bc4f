/*
 * Gson model of the footer label, holding the text info applied to the message text.
 */
package me.cyverix.mneselfcare.ui.chat;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

class Label {
    @SerializedName("textInfo")
    public FETextInfo textInfo;
}
