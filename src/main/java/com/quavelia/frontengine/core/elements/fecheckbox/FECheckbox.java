/*
 * Checkbox element model whose content Gson fills from the "content" key; it inflates
 * fe_checkbox_layout and gets a new FECheckboxController on each createController call.
 */
package com.quavelia.frontengine.core.elements.fecheckbox;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FECheckbox extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_checkbox_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FECheckboxController();
    }
}
