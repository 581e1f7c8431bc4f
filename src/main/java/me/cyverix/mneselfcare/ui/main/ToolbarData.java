/*
 * Holds one toolbar entry, filled by Gson from keys matching each field name. MainClickListener
 * reads only its title, passed on as a pending value, and its submit, run when the entry is
 * tapped.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;

class ToolbarData {

    @SerializedName("title")
    public String title;

    @SerializedName("imageURL")
    public String imageURL;

    @SerializedName("symbol")
    public String symbol;

    @SerializedName("selectedButtonColor")
    public FEColor selectedButtonColor;

    @SerializedName("unselectedButtonColor")
    public FEColor unselectedButtonColor;

    @SerializedName("submit")
    public FESubmit submit;

}
