/*
 * Describes a text input element. Gson fills content, getLayoutId names the input layout, and
 * createController returns a new FETextInputController, which reads the label, input style and
 * submit action from content.
 */
package com.quavelia.frontengine.core.elements.fetextinput;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FETextInput extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_textinput_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FETextInputController();
    }
}
