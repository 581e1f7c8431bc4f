/*
 * Describes an image element filled by Gson from the "content" JSON field. It uses the
 * fe_image_layout layout and builds an FEImageController.
 */
package com.quavelia.frontengine.core.elements.feimage;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FEImage extends FEElement {

    @SerializedName("content")
    public Content content;


    @Override
    public final FEElementController createController() {
        FEImageController controller = new FEImageController();
        // The listener keeps this controller so a click can reach its viewModel.
        controller.clickListener = new ImageClickListener(controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe_image_layout;
    }

}
