/*
 * Describes a JSON-deserialized row with a switch and two labels, inflated from the two-column
 * switch layout and drawn by MTSwitch2ColController.
 */
package com.quavelia.frontengine.core.elements.mtswitch2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTSwitch2Col extends FEElement {
	@Override
	public final int getLayoutId() {
		return R.layout.mt_switch_2col_layout;
	}

	@Override
	public final FEElementController createController() {
		return new MTSwitch2ColController();
	}

	@SerializedName("content")
	public Content content;
}
