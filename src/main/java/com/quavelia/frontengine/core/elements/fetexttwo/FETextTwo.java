/*
 * Describes an element that shows two labels side by side. Gson fills content from the payload, or
 * the constructor builds a default pair from two strings. getLayoutId picks the two-label layout.
 * createController creates a new FETextTwoController, gives it a click listener, and that
 * controller renders content.
 */
package com.quavelia.frontengine.core.elements.fetexttwo;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FETextInfo;

public class FETextTwo extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_text_two_layout;
    }

    @Override
    public final FEElementController createController() {
        FETextTwoController controller = new FETextTwoController();
        // The listener is built with the controller itself and stored on it before the controller
        // is returned. render can then attach this one instance to any label that has a submit
        // action.
        controller.clickListener = new CommonClickListener(4, controller);
        return controller;
    }

    /**
     * Builds a plain pair: white background, empty border and padding objects, bottom alignment,
     * and two centred, size-12, regular, black, non-HTML labels with maxLines 0. No submit,
     * separator or errorInfo is set and minHeight stays 0. render therefore posts a
     * ConstraintAligner that bottom-aligns the shorter label.
     */
    public FETextTwo(String textLeft, String textRight) {
        this.content = new Content();
        this.content.border = new FEBorder();
        this.content.padding = new FEPadding();
        this.content.backgroundColor = new FEColor("#ffffff", "#ffffff");
        this.content.verticalAlign = "bottom";
        this.content.labelLeft = new Label();
        this.content.labelLeft.htmlText = false;
        // Only the left label gets a width. render passes it to setPercentWidth.
        this.content.labelLeft.widthPercent = 50;
        this.content.labelLeft.textInfo = new FETextInfo();
        this.content.labelLeft.textInfo.text = textLeft;
        this.content.labelLeft.textInfo.maxLines = 0;
        this.content.labelLeft.textInfo.align = "center";
        this.content.labelLeft.textInfo.face = "default1";
        this.content.labelLeft.textInfo.size = 12;
        this.content.labelLeft.textInfo.weight = "regular";
        this.content.labelLeft.textInfo.color = new FEColor("#000000", "#000000");
        this.content.labelRight = new Label();
        this.content.labelRight.htmlText = false;
        this.content.labelRight.textInfo = new FETextInfo();
        this.content.labelRight.textInfo.text = textRight;
        this.content.labelRight.textInfo.maxLines = 0;
        this.content.labelRight.textInfo.align = "center";
        this.content.labelRight.textInfo.face = "default1";
        this.content.labelRight.textInfo.size = 12;
        this.content.labelRight.textInfo.weight = "regular";
        this.content.labelRight.textInfo.color = new FEColor("#000000", "#000000");
    }
}
