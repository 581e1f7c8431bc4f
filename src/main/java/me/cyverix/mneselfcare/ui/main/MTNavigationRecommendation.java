/*
 * Gson model of the recommendation entry; its title becomes the recommendation view's title text.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

public class MTNavigationRecommendation {

	@SerializedName("title")
	public String title;

	@SerializedName("submit")
	public FESubmit submit;

}
