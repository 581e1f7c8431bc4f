/*
 * Handles clicks on the balance element's submit area. It reads the element stored on the clicked
 * view under element_key. It then asks the controller's view model to submit that element's submit
 * data with its header URI.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancemoney;

import android.view.View;

import com.quavelia.frontengine.core.R;

public final class SubmitClickListener implements View.OnClickListener {
    public final MTAccountBalanceMoneyController controller;

    public SubmitClickListener(MTAccountBalanceMoneyController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MTAccountBalanceMoney element = (MTAccountBalanceMoney) view.getTag(R.id.element_key);
        this.controller.viewModel.submitForm(element.content.submit, element.header.URI);
    }
}
