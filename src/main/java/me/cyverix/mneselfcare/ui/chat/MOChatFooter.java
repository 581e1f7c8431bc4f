/*
 * Gson model of the chat footer navigation content: background color, button and label;
 * ChatContentView uses the button and label.
 */
package me.cyverix.mneselfcare.ui.chat;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

public class MOChatFooter {
    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("button")
    public Button button;

    @SerializedName("label")
    public Label label;
}
