/*
 * Holds the JSON fields of a small offer, which MTSmallOfferController reads on its first
 * successful render.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElementContent;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESubmit;

public class MTSmallOfferContent extends FEElementContent {
	@SerializedName("offer")
	public Offer offer;

	/**
	 * Applied together with border and padding to the controller's shared content layout.
	 */
	@SerializedName("backgroundColor")
	public FEColor backgroundColor;
	@SerializedName("border")
	public FEBorder border;
	@SerializedName("padding")
	public FEPadding padding;


	/**
	 * When UIHelper.addErrorView reports true for this value, render returns before any other
	 * field is applied.
	 */
	@SerializedName("errorInfo")
	public FEErrorInfo errorInfo;
	
	@SerializedName("submit")
	public FESubmit submit;
	
}
