/*
 * Gson model of the top navigation button; it is shown only with an imageURL, and its submit is
 * stored for the click.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

public class MTNavigationButton {

	@SerializedName("symbol")
	public String symbol;

	@SerializedName("imageURL")
	public String imageURL;

	@SerializedName("submit")
	public FESubmit submit;
}
