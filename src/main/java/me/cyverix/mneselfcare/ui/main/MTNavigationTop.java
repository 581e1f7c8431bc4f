/*
 * Gson model of the top bar: its background colour and the admin flag that swaps the numbers area
 * for an admin label.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

public class MTNavigationTop {

	@SerializedName("backgroundColor")
	public FEColor backgroundColor;

	@SerializedName("admin")
	public boolean admin;
}
