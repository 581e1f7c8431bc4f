/*
 * Runnable that TabClickListener posts on newer Android versions to set a tab's value and label
 * after the gauge layout is measured. Unlimited tabs show only the value, in the first view, at
 * 10% of gaugeLayout's height. Other tabs show the label at 7% and the value in the second view at
 * 20%.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quavelia.frontengine.core.util.common.TextViewHelper;

/**
 * This helper class handles the view update for the value and label of a tab.
 */
public final class TabTextUpdater implements Runnable {
    public final MTAccountBalanceDetailsController controller;
    public final TabData tab;
    public final TextView unlimitedValueView;
    public final TextView valueView;
    public final TextView labelView;

    public TabTextUpdater(MTAccountBalanceDetailsController controller, TabData tab, TextView unlimitedValueView, TextView valueView, TextView labelView) {
        this.controller = controller;
        this.tab = tab;
        this.unlimitedValueView = unlimitedValueView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    @Override
    public final void run() {
        // The first view slot holds the controller's value view, so unlimited tabs show their text
        // there and hide the other two views.
        if (tab.unlimited) {
            unlimitedValueView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.INVISIBLE);
            labelView.setVisibility(View.INVISIBLE);
            TextViewHelper.applyTextInfo(unlimitedValueView, tab.value.textInfo, tab.value.htmlText);
            unlimitedValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * controller.binding.gaugeLayout.getHeight() / 100);
            unlimitedValueView.invalidate();
        } else {
            unlimitedValueView.setVisibility(View.INVISIBLE);
            valueView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
            // Only the label's plain text is used, with a fixed color. Its other text styling is
            // not applied.
            labelView.setText(tab.label.textInfo.text);
            labelView.setTextColor(Color.parseColor("#662e8f"));
            TextViewHelper.applyTextInfo(valueView, tab.value.textInfo, tab.value.htmlText);
            // For a 400 px gauge layout this gives a 28 px label and an 80 px value. A height of 0
            // would give 0 px text, so the layout must already be measured.
            int labelSize = 7 * controller.binding.gaugeLayout.getHeight() / 100;
            int valueSize = 20 * controller.binding.gaugeLayout.getHeight() / 100;
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            labelView.invalidate();
            valueView.invalidate();
        }
    }
}
