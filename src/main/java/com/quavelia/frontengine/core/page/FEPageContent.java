package com.quavelia.frontengine.core.page;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;

import java.util.ArrayList;

/**
 * Gson-mapped page content. elements is filled by FEComposer.resolvePage in elementsURI order.
 */
public class FEPageContent {

    @SerializedName("elementsURI")
    public ArrayList<String> elementsURI;

    @SerializedName("elements")
    public ArrayList<FEElement> elements;

    @SerializedName("backgroundColor")
    public FEColor backgroundColor;

    /** The style of the view showing the page: the left panel's header (LeftPageStyle). */
    @SerializedName("style")
    public JsonElement style;

}
