/*
 * Describes a radio button group element that Gson deserializes. It supplies a
 * FERadioButtonGroupController and the fe_radio_button_group layout, and its content carries the
 * options, the text styling and the form submission used by the controller and
 * RadioCheckChangeListener.
 */
package com.quavelia.frontengine.core.elements.feradiobuttongroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FERadioButtonGroup extends FEElement {

    @Override
    public final FEElementController createController() {
        return new FERadioButtonGroupController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_radio_button_group;
    }

    @SerializedName("content")
    public Content content;
}
