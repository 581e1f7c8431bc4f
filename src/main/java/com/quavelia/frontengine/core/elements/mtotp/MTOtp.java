/*
 * Describes a one-time-code input element: Gson reads the "content" key into content, and the
 * element renders with the mt_mac_layout layout through a new MTOtpController.
 */
package com.quavelia.frontengine.core.elements.mtotp;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTOtp extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        return new MTOtpController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_mac_layout;
    }
}
