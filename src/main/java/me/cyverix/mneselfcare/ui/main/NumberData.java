/*
 * Gson model of one entry in the number selector. The title and msisdn are shown, lineColor
 * colours the line under them, and isDefault marks the entry that gets the highlighted styling.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class NumberData {

	@SerializedName("title")
	public String title;

	@SerializedName("msisdn")
	public String msisdn;

	@SerializedName("submit")
	public FESubmit submit;

	@SerializedName("lineColor")
	public FEColor lineColor;

	@SerializedName("isDefault")
	public boolean isDefault;
}
