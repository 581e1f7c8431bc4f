/*
 * Gson model of the top notification button; it is shown only with an imageURL, and an unread
 * count above zero also shows the badge.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

public class MTNavigationNotification {
	@SerializedName("symbol")
	public  String symbol;

	@SerializedName("unread")
	public  int     unread;

	@SerializedName("imageURL")
	public  String imageURL;

	@SerializedName("submit")
	public  FESubmit submit;


}
