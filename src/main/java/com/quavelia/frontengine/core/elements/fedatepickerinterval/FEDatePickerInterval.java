/*
 * Describes a date-interval element whose settings are read from the serialized "content" key; it
 * supplies the layout to inflate and a new FEDatePickerIntervalController to render it.
 */
package com.quavelia.frontengine.core.elements.fedatepickerinterval;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEDatePickerInterval extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_date_picker_interval_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FEDatePickerIntervalController();
    }
}
