package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.mtaccountbalancedetails.GaugeAnimationListener;
import com.quavelia.frontengine.core.elements.mtaccountbalancedetails.MTAccountBalanceGaugeView;

/**
 * Selects one tab: it restyles the tab row, rebuilds the gauges, schedules text sizing and refills
 * the bars.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MTAccountBalanceDetailsLandlineController controller;
    public final FEColor gaugeBackground;
    public final TabData tabData;

    public TabClickListener(MTAccountBalanceDetailsLandlineController controller, TabData tabData, FEColor inBackground) {
        this.controller = controller;
        this.tabData = tabData;
        this.gaugeBackground = inBackground;
    }

    @Override
    public final void onClick(View view) {
        MTAccountBalanceDetailsLandlineController controller = this.controller;
        TabData tabData = this.tabData;
        FEColor gaugeBackground = this.gaugeBackground;
        // Gauges and center texts come from the clicked view's tag, while the title color and bars
        // come from tabData. setupTab sets both to the same tab.
        TabData viewTabData = (TabData) view.getTag();
        // Each child of tabsLayout needs title and indicator views, or this reset throws.
        for (int i = 0; i < controller.layoutBinding.tabsLayout.getChildCount(); i++) {
            ((TextView) controller.layoutBinding.tabsLayout.getChildAt(i).findViewById(R.id.title)).setTextColor(Color.parseColor("#c4c4c4"));
            controller.layoutBinding.tabsLayout.getChildAt(i).findViewById(R.id.indicator).setVisibility(4);
        }
        view.findViewById(R.id.indicator).setVisibility(0);
        if (FEColor.isDarkMode()) {
            view.findViewById(R.id.indicator).setBackgroundResource(R.drawable.mt_account_balance_details_portrait_bottom_bar_shape);
        }
        ((TextView) view.findViewById(R.id.title)).setTextColor(FEColor.resolve(tabData.title.textInfo.color));
        // Clearing first keeps repeated clicks from stacking gauges on top of old ones.
        controller.layoutBinding.gaugeContainer.removeAllViews();
        MTAccountBalanceGaugeView backgroundGauge = new MTAccountBalanceGaugeView(controller.rootView.getContext());
        backgroundGauge.setId(View.generateViewId());
        controller.layoutBinding.gaugeContainer.addView(backgroundGauge);
        // Sides 1 to 4 are left, right, top and bottom, and 0 is the parent. Each gauge therefore
        // fills the container, and all gauges overlap.
        ConstraintSet backgroundGaugeConstraints = new ConstraintSet();
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), 1, 0, 1, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), 2, 0, 2, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), 3, 0, 3, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), 4, 0, 4, 0);
        backgroundGaugeConstraints.applyTo(controller.layoutBinding.gaugeContainer);
        // This full gauge is added first and set to 100%, so it draws beneath the tab's gauges as
        // their track.
        backgroundGauge.setDefaults(gaugeBackground);
        backgroundGauge.setPercent(1.0f);
        for (GaugeData gauge : viewTabData.gauges) {
            MTAccountBalanceGaugeView gaugeView = new MTAccountBalanceGaugeView(controller.rootView.getContext());
            gaugeView.setId(View.generateViewId());
            controller.layoutBinding.gaugeContainer.addView(gaugeView);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.connect(gaugeView.getId(), 1, 0, 1, 0);
            constraintSet.connect(gaugeView.getId(), 2, 0, 2, 0);
            constraintSet.connect(gaugeView.getId(), 3, 0, 3, 0);
            constraintSet.connect(gaugeView.getId(), 4, 0, 4, 0);
            constraintSet.applyTo(controller.layoutBinding.gaugeContainer);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, gauge.progress);
            // Each gauge animates from 0 to its progress over a fixed half second.
            valueAnimator.setDuration(500L);
            gaugeView.setDefaults(gauge.color);
            gaugeView.setPercent(0.0f);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new GaugeAnimationListener(gaugeView, 1));
        }
        TextView unlimitedValueText = (TextView) controller.contentLayout.findViewById(R.id.unlimited_value);
        TextView valueText = (TextView) controller.contentLayout.findViewById(R.id.value);
        TextView titleText = (TextView) controller.contentLayout.findViewById(R.id.label);
        // Text size depends on chartLayout's height, which is 0 before layout. API 23 and below
        // wait for a global layout pass; newer versions post a runnable instead.
        if (Build.VERSION.SDK_INT <= 23) {
            controller.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(controller, viewTabData, unlimitedValueText, valueText, titleText));
        } else {
            controller.layoutBinding.gaugeContainer.post(new TabLayoutRunnable(controller, viewTabData, unlimitedValueText, valueText, titleText));
        }
        // The info icon carries the selected tab's submit data for its click handler.
        controller.layoutBinding.infoIcon.setTag(R.id.submitData, viewTabData.submit);
        // Bars are rebuilt for this tab. bar1 is added before bar2, and either may be absent.
        controller.layoutBinding.barsLayout.removeAllViews();
        if (tabData.bar1 != null) {
            controller.addBar(tabData.bar1);
        }
        if (tabData.bar2 != null) {
            controller.addBar(tabData.bar2);
        }
    }
}
