/*
 * Content of a language picker as mapped by Gson. It holds styling (background, border, padding,
 * separator), an error payload that replaces normal rendering, and the radio options with their
 * text style. It also holds the submit data sent when a language is chosen.
 */
package com.quavelia.frontengine.core.elements.felangpicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class Content {
    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("radio")
    public Radio radio;

    @SerializedName("separator")
    public FESeparator separator;

    /**
     * The listener reads the "radio" entry of its userAction map to name the parameter that
     * receives the chosen key.
     */
    @SerializedName("submit")
    public FESubmit submit;
}
