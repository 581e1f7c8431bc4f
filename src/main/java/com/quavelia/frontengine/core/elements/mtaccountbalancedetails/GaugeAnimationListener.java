package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import android.animation.ValueAnimator;

/**
 * Moves a gauge along with its animator. Kind 0 serves MTAccountBalanceDetails and kind 1 the
 * landline variant; both do the same.
 */
public final class GaugeAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MTAccountBalanceGaugeView gauge;
    public final int kind;

    public GaugeAnimationListener(MTAccountBalanceGaugeView gauge, int kind) {
        this.gauge = gauge;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        gauge.setPercent((float) animation.getAnimatedValue());
    }
}
