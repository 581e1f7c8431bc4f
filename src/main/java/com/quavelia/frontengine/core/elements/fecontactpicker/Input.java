/*
 * Holds the styling of the contact picker's input box, filled by Gson from the JSON keys named in
 * each annotation.
 */
package com.quavelia.frontengine.core.elements.fecontactpicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

class Input {

        @SerializedName("textInfo")
        public FETextInfo textInfo;

        @SerializedName("borderColor")
        public FEColor borderColor;

        /**
         * borderSize and borderRadius are plain ints, so they stay 0 when their keys are absent.
         */
        @SerializedName("borderSize")
        public int borderSize;

        @SerializedName("borderRadius")
        public int borderRadius;
}
