/*
 * Handles a tap on one tab. It restyles every tab title and indicator so only the tapped tab looks
 * selected. It rebuilds the gauge container with a full background gauge plus one animated gauge
 * per entry in the tab's data. It then schedules the value and label texts for after layout, when
 * the gauge layout has a height. It reads controller.binding directly, so the controller must be
 * bound first.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.util.common.TextViewHelper;

/**
 * This helper class handles the tab click event.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MTAccountBalanceDetailsController controller;
    public final TabData tab;
    public final FEColor color;

    public TabClickListener(MTAccountBalanceDetailsController controller, TabData tab, FEColor color) {
        this.controller = controller;
        this.tab = tab;
        this.color = color;
    }

    @Override
    public final void onClick(View v) {
        // v is the tab's rootLayout from setupTab, and its tag is that tab's TabData.
        TabData tabClicked = (TabData) v.getTag();
        // Resets every child of the tab row, including the tapped one, so any earlier selection is
        // cleared before the new one is marked.
        for (int i = 0; i < controller.binding.tabsLayout.getChildCount(); i++) {
            TextView tabTextView = controller.binding.tabsLayout.getChildAt(i).findViewById(R.id.title);
            tabTextView.setTextColor(Color.parseColor("#efebfc"));
            controller.binding.tabsLayout.getChildAt(i).findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
        }
        v.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        // In dark mode the indicator gets the night drawable. Otherwise it keeps the background
        // the layout gives it.
        if (FEColor.isDarkMode()) {
            v.findViewById(R.id.indicator).setBackgroundResource(R.drawable.me_account_balance_details_tab_selected_night_radius);
        }

        TextView titleTextView = v.findViewById(R.id.title);
        titleTextView.setTextColor(FEColor.resolve(tab.title.textInfo.color));
        // Clearing first keeps gauges from an earlier tab from piling up under the new ones.
        controller.binding.gaugeContainer.removeAllViews();

        // Added first, so it sits at the back: a full 240-degree arc in the element's
        // gaugeBackground color that serves as the track.
        MTAccountBalanceGaugeView baseGauge = new MTAccountBalanceGaugeView(controller.rootView.getContext());
        // View needs an ID
        baseGauge.setId(View.generateViewId());
        controller.binding.gaugeContainer.addView(baseGauge);
        // Pins all four sides to the container, so every gauge fills the same area and the layered
        // arcs line up.
        ConstraintSet cs1 = new ConstraintSet();
        cs1.connect(baseGauge.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        cs1.connect(baseGauge.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        cs1.connect(baseGauge.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        cs1.connect(baseGauge.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        cs1.applyTo(controller.binding.gaugeContainer);
        baseGauge.setDefaults(color);
        baseGauge.setPercent(1);


        // Each entry adds one more gauge. Later entries are added later and so draw over earlier
        // ones.
        for (GaugeData gauge : tabClicked.gauges) {
            MTAccountBalanceGaugeView progressGauge = new MTAccountBalanceGaugeView(controller.rootView.getContext());
            progressGauge.setId(View.generateViewId());
            controller.binding.gaugeContainer.addView(progressGauge);
            ConstraintSet cs = new ConstraintSet();
            cs.connect(progressGauge.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            cs.connect(progressGauge.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            cs.connect(progressGauge.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            cs.connect(progressGauge.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            cs.applyTo(controller.binding.gaugeContainer);

            // Animates from 0 to the gauge's progress over 500 ms. setPercent(0) keeps the arc
            // empty until the first update arrives.
            ValueAnimator gaugeValueAnimator = ValueAnimator.ofFloat(0, gauge.progress);
            gaugeValueAnimator.setDuration(500);
            progressGauge.setDefaults(gauge.color);
            progressGauge.setPercent(0);

            gaugeValueAnimator.start();
            gaugeValueAnimator.addUpdateListener(new GaugeAnimationListener(progressGauge, 0));
        }

        // Looked up from contentLayout on each tap, because binding does not hold these three
        // views.
        final TextView value = controller.contentLayout.findViewById(R.id.value);
        final TextView label = controller.contentLayout.findViewById(R.id.label);
        final TextView unlimitedValue = controller.contentLayout.findViewById(R.id.unlimited_value);


        // On API 23 and lower, a one-shot global layout listener waits for the layout pass. Newer
        // versions post a TabTextUpdater to the gauge container instead. Both paths size text from
        // gaugeLayout's measured height.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            controller.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (tabClicked.unlimited) {
                        value.setVisibility(View.VISIBLE);
                        unlimitedValue.setVisibility(View.INVISIBLE);
                        label.setVisibility(View.INVISIBLE);
                        TextViewHelper.applyTextInfo(value, tabClicked.value.textInfo, tabClicked.value.htmlText);
                        // Text size is 10% of the gauge layout height, so 300 px gives 30 px.
                        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * controller.binding.gaugeLayout.getHeight() / 100);
                        value.invalidate();
                    } else {
                        value.setVisibility(View.INVISIBLE);
                        unlimitedValue.setVisibility(View.VISIBLE);
                        label.setVisibility(View.VISIBLE);
                        label.setText(tabClicked.label.textInfo.text);
                        label.setTextColor(Color.parseColor("#662e8f"));
                        TextViewHelper.applyTextInfo(unlimitedValue, tabClicked.value.textInfo, tabClicked.value.htmlText);
                        // With a height of 250 px, integer math gives a 17 px label and a 50 px
                        // value.
                        int labelSize = 7 * controller.binding.gaugeLayout.getHeight() / 100;
                        int valueSize = 20 * controller.binding.gaugeLayout.getHeight() / 100;
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
                        unlimitedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
                        label.invalidate();
                        unlimitedValue.invalidate();
                    }
                    // Removed after the first layout pass, so later passes do not reapply the
                    // text.
                    controller.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // Passes value, unlimitedValue and label in that order. TabTextUpdater shows its first
            // view for unlimited tabs and its second otherwise, which matches the branch above.
            controller.binding.gaugeContainer.post(new TabTextUpdater(controller, tabClicked, value, unlimitedValue, label));
        }

        // Stores the tapped tab's submit on the info icon, replacing the one from any earlier tab.
        controller.binding.infoIcon.setTag(R.id.submit_model, tabClicked.submit);
    }
}
