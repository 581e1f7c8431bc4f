/*
 * Element model for a single dropdown: Gson fills its content from the "content" field, and it
 * supplies the fe_dropdown_layout layout and a new FEDropdownController to render it.
 */
package com.quavelia.frontengine.core.elements.fedropdown;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEDropdown extends FEElement {

    @SerializedName("content")
	public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_dropdown_layout;
    }

	@Override
	public final FEElementController createController() {
		return new FEDropdownController();
	}

}
