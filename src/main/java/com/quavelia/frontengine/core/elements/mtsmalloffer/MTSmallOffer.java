/*
 * Describes a JSON-deserialized offer element that inflates the small-offer layout and is drawn by
 * MTSmallOfferController.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTSmallOffer extends FEElement {
	@Override
	public final int getLayoutId() {
		return R.layout.mt_small_offer_layout;
	}

	@Override
	public final FEElementController createController() {
		MTSmallOfferController controller = new MTSmallOfferController();
		// Assigned here because bindViews attaches this listener to the root view, so it must
		// exist before binding.
		controller.clickListener = new CommonClickListener(14, controller);
		return controller;
	}

	@SerializedName("content")
	public MTSmallOfferContent content;

}
