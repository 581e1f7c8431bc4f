/*
 * Gson model of the left panel's style JSON; LeftContentView.applyStyle takes the header colour
 * and title text settings from it.
 */
package me.cyverix.mneselfcare.ui.left;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;

public class LeftPageStyle {

	@SerializedName("headerColor")
	public FEColor headerColor;

	@SerializedName("headerBorder")
	public int headerBorder;

	@SerializedName("title")
	public TitleData title;
}
