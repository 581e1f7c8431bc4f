/*
 * Handles a tap on one tab of the landline element. It greys every tab title and hides every
 * indicator, then highlights the tapped tab. It rebuilds the gauge stack in gaugeContainer,
 * schedules the value and label text update for after layout, puts the tab's submit data on the
 * info icon and rebuilds the bar rows. Gauges and value text come from the tapped view's tag,
 * while bars and the highlight colour come from the constructor's TabData; setupTab sets both to
 * the same object.
 */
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

public final class TabClickListener implements View.OnClickListener {
    public final MTAccountBalanceDetailsLandlineController controller;
    /**
     * Colour of the full background ring drawn under every tab's gauges.
     */
    public final FEColor gaugeBackground;
    public final TabData tabData;

    public TabClickListener(MTAccountBalanceDetailsLandlineController controller, TabData tabData, FEColor gaugeBackground) {
        this.controller = controller;
        this.tabData = tabData;
        this.gaugeBackground = gaugeBackground;
    }

    @Override
    public final void onClick(View view) {
        // Read back from the tag that setupTab stores on the tab view.
        TabData viewTabData = (TabData) view.getTag();
        // Each child of tabsLayout needs title and indicator views, or this reset throws.
        for (int i = 0; i < controller.layoutBinding.tabsLayout.getChildCount(); i++) {
            ((TextView) controller.layoutBinding.tabsLayout.getChildAt(i).findViewById(R.id.title)).setTextColor(Color.parseColor("#c4c4c4"));
            controller.layoutBinding.tabsLayout.getChildAt(i).findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
        }
        // Only the tapped tab shows its indicator, and its title takes the tab's own colour while
        // the others stay grey. In dark mode the indicator also gets a different drawable.
        view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        if (FEColor.isDarkMode()) {
            view.findViewById(R.id.indicator).setBackgroundResource(R.drawable.mt_account_balance_details_portrait_bottom_bar_shape);
        }
        ((TextView) view.findViewById(R.id.title)).setTextColor(FEColor.resolve(tabData.title.textInfo.color));
        // Clearing first means repeated taps replace the gauges instead of stacking more of them.
        controller.layoutBinding.gaugeContainer.removeAllViews();
        MTAccountBalanceGaugeView backgroundGauge = new MTAccountBalanceGaugeView(controller.rootView.getContext());
        // A generated ID is needed because ConstraintSet refers to views by ID.
        backgroundGauge.setId(View.generateViewId());
        controller.layoutBinding.gaugeContainer.addView(backgroundGauge);
        // Each gauge fills the container, so all gauges overlap.
        ConstraintSet backgroundGaugeConstraints = new ConstraintSet();
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        backgroundGaugeConstraints.connect(backgroundGauge.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        backgroundGaugeConstraints.applyTo(controller.layoutBinding.gaugeContainer);
        // The background gauge is drawn full, at percent 1.0, and is added first, so the tab's
        // gauges added after it are drawn over it.
        backgroundGauge.setDefaults(gaugeBackground);
        backgroundGauge.setPercent(1.0f);
        // Gauges are added in list order, each over the ones before it; an empty list leaves only
        // the background ring.
        for (GaugeData gauge : viewTabData.gauges) {
            MTAccountBalanceGaugeView gaugeView = new MTAccountBalanceGaugeView(controller.rootView.getContext());
            gaugeView.setId(View.generateViewId());
            controller.layoutBinding.gaugeContainer.addView(gaugeView);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.connect(gaugeView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(gaugeView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(gaugeView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(gaugeView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(controller.layoutBinding.gaugeContainer);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, gauge.progress);
            // Gauges always animate for 500 ms, unlike bars, which use their own animationSpeed.
            valueAnimator.setDuration(500L);
            gaugeView.setDefaults(gauge.color);
            // Each gauge starts at 0 and climbs to gauge.progress.
            gaugeView.setPercent(0.0f);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new GaugeAnimationListener(gaugeView, 1));
        }
        TextView unlimitedValueText = controller.contentLayout.findViewById(R.id.unlimited_value);
        TextView valueText = controller.contentLayout.findViewById(R.id.value);
        TextView labelText = controller.contentLayout.findViewById(R.id.label);
        // On API level M and below the text is updated from a one-shot global layout listener,
        // otherwise from a runnable posted to gaugeContainer. Either way the chart height is read
        // later, not during this click.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            controller.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(controller, viewTabData, unlimitedValueText, valueText, labelText));
        } else {
            controller.layoutBinding.gaugeContainer.post(new TabLayoutRunnable(controller, viewTabData, unlimitedValueText, valueText, labelText));
        }
        // The info icon carries the submit data of the tab last tapped.
        controller.layoutBinding.infoIcon.setTag(R.id.submitData, viewTabData.submit);
        // Old bar rows are removed first, because addBar only appends; bar1 and bar2 are each
        // optional and are added in that order.
        controller.layoutBinding.barsLayout.removeAllViews();
        if (tabData.bar1 != null) {
            controller.addBar(tabData.bar1);
        }
        if (tabData.bar2 != null) {
            controller.addBar(tabData.bar2);
        }
    }
}
