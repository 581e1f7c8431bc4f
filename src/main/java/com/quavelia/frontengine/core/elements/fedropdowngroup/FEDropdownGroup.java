/*
 * Element model for a dropdown group: Gson fills its content from the "content" field, and it
 * names the fe_dropdowngroup_layout layout and creates a fresh FEDropdownGroupController each time
 * a controller is requested.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEDropdownGroup extends FEElement {

    @SerializedName("content")
	public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_dropdowngroup_layout;
    }

	@Override
	public final FEElementController createController() {
		return new FEDropdownGroupController();
	}

}
