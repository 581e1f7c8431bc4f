package com.quavelia.frontengine.core.elements.mtdarkmodeswitch;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

/**
 * One theme option: its text, the submit sent when it is checked and its separator.
 */
class ModeData {
    @SerializedName("textInfo")
    public FETextInfo textInfo;

    @SerializedName("submit")
    public FESubmit submit;

    @SerializedName("separator")
    public FESeparator separator;
}
