/*
 * Element model that Gson fills from JSON, mapping the "content" key to content; it supplies its
 * layout resource and returns a new MTBigOfferController on each createController call.
 */
package com.quavelia.frontengine.core.elements.mtbigoffer;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTBigOffer extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.mt_big_offer_layout;
    }

    @Override
    public final FEElementController createController() {
        return new MTBigOfferController();
    }
}
