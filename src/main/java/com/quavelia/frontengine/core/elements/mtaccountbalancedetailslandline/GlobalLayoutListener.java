/*
 * Applies a tab's value text once the content layout has been laid out, so text sizes can come
 * from the chart's real height. TabClickListener registers it on the content layout's view tree
 * observer on API level M and below, and TabLayoutRunnable does the same work on newer versions.
 * It shows either the unlimited-value view or the value and label pair, and makes the other side
 * INVISIBLE so it keeps its space. It removes itself at the end, so each registration runs once.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.quavelia.frontengine.core.util.common.TextViewHelper;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MTAccountBalanceDetailsLandlineController controller;
    public final TextView labelView;
    public final TabData tabData;
    public final TextView unlimitedValueView;
    public final TextView valueView;

    public GlobalLayoutListener(MTAccountBalanceDetailsLandlineController controller, TabData tabData, TextView unlimitedValueView, TextView valueView, TextView labelView) {
        this.controller = controller;
        this.tabData = tabData;
        this.unlimitedValueView = unlimitedValueView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    @Override
    public final void onGlobalLayout() {
        // For an unlimited tab only the unlimited-value text is filled, and the label's text is
        // left as it was.
        if (this.tabData.unlimited) {
            this.unlimitedValueView.setVisibility(View.VISIBLE);
            this.valueView.setVisibility(View.INVISIBLE);
            this.labelView.setVisibility(View.INVISIBLE);
            TextViewHelper.applyTextInfo(this.unlimitedValueView, this.tabData.value.textInfo, this.tabData.value.htmlText);
            // A 300 px chart gives 30 px here, and 21 px label and 60 px value
            // text in the other branch. Integer division drops fractions.
            this.unlimitedValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.controller.layoutBinding.chartLayout.getHeight() * 10) / 100);
            this.unlimitedValueView.invalidate();
        } else {
            this.unlimitedValueView.setVisibility(View.INVISIBLE);
            this.valueView.setVisibility(View.VISIBLE);
            this.labelView.setVisibility(View.VISIBLE);
            this.labelView.setText(this.tabData.label.textInfo.text);
            TextViewHelper.applyTextInfo(this.valueView, this.tabData.value.textInfo, this.tabData.value.htmlText);
            // Label text is 7% and value text 20% of the chart height, so the value stays nearly
            // three times the label size on any screen.
            int labelSize = (this.controller.layoutBinding.chartLayout.getHeight() * 7) / 100;
            int valueSize = (this.controller.layoutBinding.chartLayout.getHeight() * 20) / 100;
            this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            this.labelView.invalidate();
            this.valueView.invalidate();
        }
        // Without this removal the sizing would run again on every later layout pass of the
        // content layout.
        this.controller.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
