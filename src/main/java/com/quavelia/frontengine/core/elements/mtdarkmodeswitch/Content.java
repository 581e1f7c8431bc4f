/*
 * Gson fills the switch from JSON: the box styling, then one ModeData each for the dark, light and
 * system options. Each option brings its own text, submit and separator. An option whose key is
 * missing from the JSON stays null.
 */
package com.quavelia.frontengine.core.elements.mtdarkmodeswitch;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

/**
 * Gson-mapped content of MTDarkModeSwitch: one option per theme.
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

    @SerializedName("dark")
    public ModeData dark;

    @SerializedName("light")
    public ModeData light;

    @SerializedName("system")
    public ModeData system;
}
