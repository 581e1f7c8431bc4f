/*
 * Describes a JSON-deserialized two-part offer element that inflates the second small-offer layout
 * and is drawn by MTSmallOffer2Controller.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer2;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTSmallOffer2 extends FEElement {
	@Override
	public final int getLayoutId() {
		return R.layout.mt_small_offer_2_layout;
	}

	@Override
	public final FEElementController createController() {
		MTSmallOffer2Controller controller = new MTSmallOffer2Controller();
		// Must be set here because bindViews attaches this one listener to both the left icon and
		// the right offer view.
		controller.clickListener = new CommonClickListener(15, controller);
		return controller;
	}

	@SerializedName("content")
	public Content content;

}
