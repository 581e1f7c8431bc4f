package com.quavelia.frontengine.core.elements.mtpin;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Submit sent instead of the PIN when biometrics are enabled.
 */
class BiometricOverride {
    @SerializedName("submit")
    public FESubmit submit;
}
