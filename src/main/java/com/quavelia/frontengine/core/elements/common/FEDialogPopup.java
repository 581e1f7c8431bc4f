/*
 * Gson model of a dialog's settings, mapped from JSON keys of the same names: a title, cancel and
 * OK button labels, a type and two keys.
 */
package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

public class FEDialogPopup {

    @SerializedName("title")
    public String title;

    @SerializedName("cancelButton")
    public String cancelButton;

    @SerializedName("okButton")
    public String okButton;

    @SerializedName("type")
    public String type;

    @SerializedName("key1")
    public String key1;

    @SerializedName("key2")
    public String key2;

}
