package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import com.google.gson.annotations.SerializedName;

/**
 * One bar row: a label on each side and a progress bar.
 */
class BarData {
    @SerializedName("labelLeft")
    public LabelData labelLeft;

    @SerializedName("labelRight")
    public LabelData labelRight;

    @SerializedName("progressBar")
    public ProgressBarData progressBar;
}
