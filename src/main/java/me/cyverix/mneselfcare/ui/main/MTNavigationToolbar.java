/*
 * Gson model listing the bottom toolbar's tabs in display order; index 0 is hide's home tab.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTNavigationToolbar {

	@SerializedName("toolbars")
	public ArrayList<ToolbarData> toolbars;
}
