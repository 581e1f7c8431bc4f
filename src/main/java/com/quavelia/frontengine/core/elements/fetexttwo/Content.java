/*
 * Holds the deserialized content of a two-label element. Gson maps each field from its JSON key,
 * and FETextTwoController reads the labels, alignment, height and styling from it during the first
 * render.
 */
package com.quavelia.frontengine.core.elements.fetexttwo;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;

class Content {
    @SerializedName("labelLeft")
    public Label labelLeft;

    @SerializedName("labelRight")
    public Label labelRight;

    @SerializedName("separator")
    public FESeparator separator;

    @SerializedName("border")
    public FEBorder border;

    @SerializedName("padding")
    public FEPadding padding;

    @SerializedName("errorInfo")
    public FEErrorInfo errorInfo;

    /**
     * Expected to be top, center or bottom. It sets label gravity when minHeight is positive, and
     * otherwise drives the posted ConstraintAligner.
     */
    @SerializedName("verticalAlign")
    public String verticalAlign;

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    /**
     * In dp. Zero, which is also the default when the key is absent, makes render use
     * constraint-based alignment instead of gravity.
     */
    @SerializedName("minHeight")
    public int minHeight;
}
