/*
 * Describes a progress bar element that Gson deserializes. It supplies a FEProgressBarController
 * and the fe_progress_bar layout to inflate, and the controller takes its settings from content.
 */
package com.quavelia.frontengine.core.elements.feprogressbar;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEProgressBar extends FEElement {

    @Override
    public final FEElementController createController() {
        return new FEProgressBarController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_progress_bar;
    }

    @SerializedName("content")
    public Content content;

}
