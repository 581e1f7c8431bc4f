/*
 * Holds the progress bar element's content as Gson maps it from JSON. It carries the container
 * styling (padding, background, border), the label, the bar's own settings and an error
 * description, which the controller checks before it draws anything.
 */
package com.quavelia.frontengine.core.elements.feprogressbar;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

class Content {

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("label")
    public Label label;

    /**
     * The controller reads the bar's position, size, colours, target progress and animation speed
     * from here.
     */
    @SerializedName("progressBar")
    public ProgressBarData progressBar;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;
}
