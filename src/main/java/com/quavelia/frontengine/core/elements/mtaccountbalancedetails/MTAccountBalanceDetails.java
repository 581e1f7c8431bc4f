/*
 * Gson-mapped model for the account-balance element: it holds the parsed content, names the layout
 * to inflate and supplies a new MTAccountBalanceDetailsController to render it.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * Model for Account Balance Details Element.
 */
public class MTAccountBalanceDetails extends FEElement {

    /**
     * Filled from the "content" JSON key. The controller reads tabs, colors and flags from it.
     */
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.mt_account_balance_details_layout;
    }

    @Override
    public final FEElementController createController() {
        return new MTAccountBalanceDetailsController();
    }
}
