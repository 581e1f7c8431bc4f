/*
 * Element model for the second add-on carousel. Gson fills content from the "content" key, and the
 * element supplies its layout and a new MTAddOnCarousel2Controller, which uses the CarouselAdapter
 * from this package.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTAddOnCarousel2 extends FEElement {

    public MTAddOnCarousel2() {
    }

    @SerializedName("content")
    public Content content;


    @Override
    public final FEElementController createController() {
        return new MTAddOnCarousel2Controller();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_add_on_carousel2_layout;
    }


}
