/*
 * Element model for the first add-on carousel. Gson fills content from the "content" key, and the
 * element supplies its layout and a new MTAddOnCarouselController.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTAddOnCarousel extends FEElement {

    public MTAddOnCarousel() {
    }

    @SerializedName("content")
    public Content content;


    @Override
    public final FEElementController createController() {
        return new MTAddOnCarouselController();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_add_on_carousel_layout;
    }


}
