package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped error shown by UIHelper.addErrorView in place of an element's content.
 */
public class FEErrorInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

}
