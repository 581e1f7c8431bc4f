/*
 * Does the same text update as GlobalLayoutListener, but as a Runnable that TabClickListener posts
 * to gaugeContainer on API levels above M. It shows the unlimited-value view or the value and
 * label pair, hides the other side with INVISIBLE and sizes the text from the chart height. A
 * posted runnable runs once, so nothing needs to be unregistered.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quavelia.frontengine.core.util.common.TextViewHelper;

public final class TabLayoutRunnable implements Runnable {
    public final MTAccountBalanceDetailsLandlineController controller;
    public final TextView labelView;
    public final TabData tabData;
    public final TextView unlimitedValueView;
    public final TextView valueView;

    public TabLayoutRunnable(MTAccountBalanceDetailsLandlineController controller, TabData tabData, TextView unlimitedValueView, TextView valueView, TextView labelView) {
        this.controller = controller;
        this.tabData = tabData;
        this.unlimitedValueView = unlimitedValueView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    @Override
    public final void run() {
        if (this.tabData.unlimited) {
            this.unlimitedValueView.setVisibility(View.VISIBLE);
            this.valueView.setVisibility(View.INVISIBLE);
            this.labelView.setVisibility(View.INVISIBLE);
            TextViewHelper.applyTextInfo(this.unlimitedValueView, this.tabData.value.textInfo, this.tabData.value.htmlText);
            // Unlimited text is 10% of the chart height: a 250 px chart gives 25 px.
            this.unlimitedValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.controller.layoutBinding.chartLayout.getHeight() * 10) / 100);
            this.unlimitedValueView.invalidate();
        } else {
            this.unlimitedValueView.setVisibility(View.INVISIBLE);
            this.valueView.setVisibility(View.VISIBLE);
            this.labelView.setVisibility(View.VISIBLE);
            // The label gets plain text only, while the value goes through applyTextInfo with its
            // htmlText flag.
            this.labelView.setText(this.tabData.label.textInfo.text);
            TextViewHelper.applyTextInfo(this.valueView, this.tabData.value.textInfo, this.tabData.value.htmlText);
            // A 250 px chart gives 17 px label text (17.5 truncated by integer division) and 50 px
            // value text.
            int labelSize = (this.controller.layoutBinding.chartLayout.getHeight() * 7) / 100;
            int valueSize = (this.controller.layoutBinding.chartLayout.getHeight() * 20) / 100;
            this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            this.labelView.invalidate();
            this.valueView.invalidate();
        }
    }
}
