/*
 * Carousel element model whose content Gson fills from the "content" key; it inflates
 * fe_carousel_layout and gets a new FECarouselController on each createController call.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FECarousel extends FEElement {

    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_carousel_layout;
    }

    @Override
    public final FEElementController createController() {
        return new FECarouselController();
    }
}
