/*
 * Describes a contact picker element read from JSON. Gson fills content from the "content" key,
 * and the element supplies a new FEContactPickerController and the layout resource that controller
 * binds against.
 */
package com.quavelia.frontengine.core.elements.fecontactpicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEContactPicker extends FEElement {

    @Override
    public final FEElementController createController() {
        return new FEContactPickerController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_contact_picker_layout;
    }

    @SerializedName("content")
    public Content content;
}
