/*
 * Describes the language picker element read by Gson from the "content" key, giving the layout to
 * inflate and a new FELangPickerController on each createController call.
 */
package com.quavelia.frontengine.core.elements.felangpicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FELangPicker extends FEElement {

    @Override
    public final FEElementController createController() {
        return new FELangPickerController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_lang_picker_layout;
    }

    @SerializedName("content")
    public Content content;
}
