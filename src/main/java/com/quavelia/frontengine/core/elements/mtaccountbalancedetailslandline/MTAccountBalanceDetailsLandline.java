/*
 * Element model for the landline account-balance details view, filled from JSON by Gson. Its
 * content object comes from the "content" key, and the element supplies its layout resource and a
 * new controller.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTAccountBalanceDetailsLandline extends FEElement {
    @SerializedName("content")
    public Content content = null;

    @Override
    public final int getLayoutId() {
        return R.layout.mt_account_balance_details_landline_layout;
    }

    @Override
    public final FEElementController createController() {
        return new MTAccountBalanceDetailsLandlineController();
    }
}
