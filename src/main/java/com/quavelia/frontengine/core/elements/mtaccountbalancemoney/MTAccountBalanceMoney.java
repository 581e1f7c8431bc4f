/*
 * Element model for an account balance block: Gson fills content from the "content" key, and the
 * element supplies its layout and a controller already wired to a click listener.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancemoney;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class MTAccountBalanceMoney extends FEElement {
    public MTAccountBalanceMoney() {
    }

    @SerializedName("content")
    public Content content;

    @Override
    public final FEElementController createController() {
        MTAccountBalanceMoneyController controller = new MTAccountBalanceMoneyController();
        // The listener keeps this controller so onClick can reach its view model; render attaches
        // it only when content.submit is set.
        controller.clickListener = new SubmitClickListener(controller);
        return controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mt_account_balance_money_layout;
    }


}
