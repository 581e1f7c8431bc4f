/*
 * Renders an account balance element into a title, a price, a currency and an optional submit area
 * found by bindViews. bindViews must run before render, because render reads binding together with
 * the inherited contentLayout and border views. render first lets an error view replace the
 * content. It then styles everything and wires the submit area once, guarded by the inherited
 * bound flag. Later calls only repeat the error check and the debug label.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancemoney;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtAccountBalanceMoneyLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

import android.widget.ImageView;

public class MTAccountBalanceMoneyController extends FEElementController {

    /**
     * Set by bindViews; render dereferences it inside the first-render block, so bindViews must
     * have run first.
     */
    public MtAccountBalanceMoneyLayoutBinding binding;

    /**
     * Assigned by MTAccountBalanceMoney.createController; attached to submitLayout only when
     * content.submit is non-null.
     */
    public SubmitClickListener clickListener;


    @Override
    public final void render(FEElement element) {
        MTAccountBalanceMoney balanceMoney = (MTAccountBalanceMoney) element;

        // When addErrorView returns true the method returns before the debug label and before
        // bound is set, so styling is tried again on the next render.
        if (UIHelper.addErrorView(rootView, balanceMoney.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, balanceMoney);


        // Once bound is true, later render calls skip this whole block, so content changes after
        // the first full render are not applied here.
        if (!bound) {

            contentLayout.setBackgroundColor(FEColor.resolve(balanceMoney.content.backgroundColor));
            BorderHelper.applyBorders(balanceMoney.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, balanceMoney.content.padding);

            TextViewHelper.applyTextInfo(binding.titleText, balanceMoney.content.title.textInfo, false);
            TextViewHelper.applyTextInfo(binding.priceText, balanceMoney.content.price.textInfo, false);
            TextViewHelper.applyTextInfo(binding.currencyText, balanceMoney.content.currency.textInfo, false);

            // The tag lets SubmitClickListener recover this element from the clicked view. Without
            // a submit the icon is INVISIBLE rather than GONE, so it still takes its space in the
            // layout.
            if (balanceMoney.content.submit != null) {
                binding.submitLayout.setOnClickListener(clickListener);
                binding.submitIcon.setVisibility(View.VISIBLE);
                binding.submitLayout.setTag(R.id.element_key, balanceMoney);
            } else {
                binding.submitIcon.setVisibility(View.INVISIBLE);
            }
            bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel contentViewModel, View rootView) {
        initViews(contentViewModel, rootView);
        // Looks up the required views; the first missing one is reported by its ID.
        int missingId = 2131296341;
        ImageView submitIcon = ViewBindings.findChildViewById(rootView, 2131296341);
        if (submitIcon != null) {
            missingId = 2131296364;
            if (ViewBindings.findChildViewById(rootView, 2131296364) != null) {
                missingId = 2131296438;
                ConstraintLayout submitLayout = ViewBindings.findChildViewById(rootView, 2131296438);
                if (submitLayout != null) {
                    missingId = 2131296446;
                    TextView currencyText = ViewBindings.findChildViewById(rootView, 2131296446);
                    if (currencyText != null) {
                        missingId = 2131296598;
                        if (ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            missingId = 2131296768;
                            TextView priceText = ViewBindings.findChildViewById(rootView, 2131296768);
                            if (priceText != null) {
                                missingId = 2131296789;
                                if (ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    missingId = 2131296930;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, 2131296930);
                                    if (titleText != null) {
                                        missingId = 2131296940;
                                        if (ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                            // Only five of the nine looked-up views are kept in
                                            // the binding; the other four only have to exist.
                                            this.binding = new MtAccountBalanceMoneyLayoutBinding(submitIcon, submitLayout,
                                                    currencyText, priceText, titleText);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name for the message, and the
        // method throws rather than leaving binding unset.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
