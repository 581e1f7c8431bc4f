/*
 * Gson wrapper for the text settings that applyStyle puts on the left panel's title.
 */
package me.cyverix.mneselfcare.ui.left;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

class TitleData {

	@SerializedName("textInfo")
	public FETextInfo textInfo;
}
