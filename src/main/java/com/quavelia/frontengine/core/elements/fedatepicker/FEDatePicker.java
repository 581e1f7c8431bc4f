/*
 * Describes a date picker element read from JSON: Gson fills content from the "content" key, and
 * the element supplies a new FEDatePickerController and its layout resource.
 */
package com.quavelia.frontengine.core.elements.fedatepicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEDatePicker extends FEElement {

    @Override
    public final FEElementController createController() {
        return new FEDatePickerController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_date_picker_layout;
    }

    @SerializedName("content")
    public Content content;

}
