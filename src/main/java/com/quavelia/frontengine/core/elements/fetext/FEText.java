/*
 * Describes a single-label text element. Gson fills content from the screen payload, getLayoutId
 * selects the layout to inflate, and createController supplies a new FETextController that renders
 * this content.
 */
package com.quavelia.frontengine.core.elements.fetext;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.common.FEHeader;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;

public class FEText extends FEElement {

    @SerializedName("content")
    public Content content;

    /**
     * Builds a placeholder for a missing entry and puts the reason into the header along with the
     * type name. Only errorInfo is filled and content.label stays null, so rendering it relies on
     * the errorInfo branch in render returning before the label is read.
     */
    public static FEText createError(String reason) {
        FEText element = new FEText();
        element.header = new FEHeader(reason, "FEText");
        element.content = new Content();
        element.content.errorInfo = new FEErrorInfo();
        element.content.errorInfo.title = "Missing element";
        element.content.errorInfo.text = "Element is null";
        return element;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_text_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FETextController();
    }

}
