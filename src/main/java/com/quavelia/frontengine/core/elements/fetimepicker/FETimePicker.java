/*
 * Gson maps the "content" JSON key onto the content field; the element names the time picker
 * layout and creates a new FETimePickerController on each call.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FETimePicker extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_time_picker_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FETimePickerController();
    }
}
