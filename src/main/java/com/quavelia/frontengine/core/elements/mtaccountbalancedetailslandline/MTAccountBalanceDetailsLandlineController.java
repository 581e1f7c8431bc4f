/*
 * Binds and renders the landline account-balance element. bindViews checks that every required
 * child of the inflated layout exists and keeps eight of them in layoutBinding. It must run before
 * render, addBar or any tab listener, because all of them read that binding. render applies the
 * content's background, borders, padding and the visibility of the tab row and info icon once,
 * guarded by the inherited bound flag. setupTab wires each tab to a TabClickListener and clicks
 * the selected one, which then redraws the gauges, the value text and the bar rows through addBar.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ProgressUpdateListener;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtAccountBalanceDetailsLandlineLayoutBinding;
import com.quavelia.frontengine.core.databinding.MtAccountBalanceDetailsTabLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBarView;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTAccountBalanceDetailsLandlineController extends FEElementController {
    public MtAccountBalanceDetailsLandlineLayoutBinding layoutBinding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // Holds the ID being looked up, so that when a lookup breaks out of the block the message
        // below names the view that was not found.
        int missingId;
        // Every required child view is looked up in turn; the first missing one aborts binding.
        bind:
        {
            missingId = 2131296354;
            LinearLayout barsLayout = ViewBindings.findChildViewById(rootView, 2131296354);
            if (barsLayout == null) {
                break bind;
            }
            missingId = 2131296364;
            // Views that are only checked for presence are not kept; the binding takes just eight
            // views.
            if (ViewBindings.findChildViewById(rootView, 2131296364) == null) {
                break bind;
            }
            missingId = 2131296438;
            if (ViewBindings.findChildViewById(rootView, 2131296438) == null) {
                break bind;
            }
            missingId = 2131296543;
            ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, 2131296543);
            if (chartLayout == null) {
                break bind;
            }
            missingId = 2131296544;
            ConstraintLayout gaugeContainer = ViewBindings.findChildViewById(rootView, 2131296544);
            if (gaugeContainer == null) {
                break bind;
            }
            missingId = 2131296577;
            if (ViewBindings.findChildViewById(rootView, 2131296577) == null) {
                break bind;
            }
            missingId = 2131296578;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, 2131296578);
            if (infoIcon == null) {
                break bind;
            }
            missingId = 2131296589;
            if (ViewBindings.findChildViewById(rootView, 2131296589) == null) {
                break bind;
            }
            missingId = 2131296592;
            if (ViewBindings.findChildViewById(rootView, 2131296592) == null) {
                break bind;
            }
            missingId = 2131296598;
            if (ViewBindings.findChildViewById(rootView, 2131296598) == null) {
                break bind;
            }
            missingId = 2131296789;
            if (ViewBindings.findChildViewById(rootView, 2131296789) == null) {
                break bind;
            }
            // The root view has to be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            missingId = 2131296883;
            View tab1View = ViewBindings.findChildViewById(rootView, 2131296883);
            if (tab1View == null) {
                break bind;
            }
            // Each tab is its own include of the tab layout, so its binding, and setupTab's later
            // title lookup, stay within that one tab.
            MtAccountBalanceDetailsTabLayoutBinding tab1 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab1View);
            missingId = 2131296884;
            View tab2View = ViewBindings.findChildViewById(rootView, 2131296884);
            if (tab2View == null) {
                break bind;
            }
            MtAccountBalanceDetailsTabLayoutBinding tab2 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab2View);
            missingId = 2131296885;
            View tab3View = ViewBindings.findChildViewById(rootView, 2131296885);
            if (tab3View == null) {
                break bind;
            }
            MtAccountBalanceDetailsTabLayoutBinding tab3 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab3View);
            missingId = 2131296890;
            LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, 2131296890);
            if (tabsLayout == null) {
                break bind;
            }
            missingId = 2131296940;
            if (ViewBindings.findChildViewById(rootView, 2131296940) == null) {
                break bind;
            }
            missingId = 2131296963;
            if (ViewBindings.findChildViewById(rootView, 2131296963) == null) {
                break bind;
            }
            missingId = 2131296964;
            if (ViewBindings.findChildViewById(rootView, 2131296964) == null) {
                break bind;
            }
            missingId = 2131296965;
            if (ViewBindings.findChildViewById(rootView, 2131296965) == null) {
                break bind;
            }
            missingId = 2131296966;
            if (ViewBindings.findChildViewById(rootView, 2131296966) == null) {
                break bind;
            }
            this.layoutBinding = new MtAccountBalanceDetailsLandlineLayoutBinding(barsLayout, chartLayout,
                    gaugeContainer, infoIcon, tab1, tab2, tab3, tabsLayout);
            // Returning here skips the throw that follows the block.
            return;
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        // The cast requires the element to be an MTAccountBalanceDetailsLandline; any other
        // FEElement throws ClassCastException.
        MTAccountBalanceDetailsLandline landline = (MTAccountBalanceDetailsLandline) element;
        // When addErrorView returns true for the content's errorInfo, nothing else is rendered,
        // not even the debug label.
        if (!UIHelper.addErrorView(rootView, landline.content.errorInfo)) {
            UIHelper.addDebugLabel(rootView, landline);
            // The setup below runs once per controller: after bound is set, later render calls
            // only repeat the error check and the debug label.
            if (!bound) {
                contentLayout.setBackgroundColor(FEColor.resolve(landline.content.backgroundColor));
                BorderHelper.applyBorders(landline.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
                UIHelper.applyPadding(contentLayout, landline.content.padding);
                // A hidden tab row is INVISIBLE, so it still holds its space and the views below
                // keep their place.
                if (landline.content.showTabs) {
                    layoutBinding.tabsLayout.setVisibility(View.VISIBLE);
                } else {
                    layoutBinding.tabsLayout.setVisibility(View.INVISIBLE);
                }
                // selectedTab is matched without regard to case, so "TAB2" selects the second tab.
                // It must not be null. If it matches none of the three, no tab is clicked and
                // nothing fills the gauges or bars until a tab is tapped.
                setupTab(layoutBinding.tab1.rootLayout, landline.content.tab1, landline.content.gaugeBackground, landline.content.selectedTab.equalsIgnoreCase("tab1"));
                setupTab(layoutBinding.tab2.rootLayout, landline.content.tab2, landline.content.gaugeBackground, landline.content.selectedTab.equalsIgnoreCase("tab2"));
                setupTab(layoutBinding.tab3.rootLayout, landline.content.tab3, landline.content.gaugeBackground, landline.content.selectedTab.equalsIgnoreCase("tab3"));
                // The element itself rides on the info icon under customData; TabClickListener
                // later adds the selected tab's submit data under submitData.
                layoutBinding.infoIcon.setTag(R.id.customData, landline);
                layoutBinding.infoIcon.setOnClickListener(new CommonClickListener(7, this));
                if (landline.content.showInfo) {
                    layoutBinding.infoIcon.setVisibility(View.VISIBLE);
                } else {
                    layoutBinding.infoIcon.setVisibility(View.INVISIBLE);
                }
                bound = true;
            }
        }
    }

    /**
     * Sets up one tab. A null TabData hides the tab with INVISIBLE, keeping its slot in the row.
     * Otherwise the title is filled, the TabData is stored as the view's tag for TabClickListener
     * to read back, and the listener is attached before a selected tab is clicked.
     */
    public final void setupTab(ConstraintLayout tabLayout, TabData tab, FEColor gaugeBackground, boolean isSelected) {
        if (tab != null) {
            TextView title = tabLayout.findViewById(R.id.title);
            TextViewHelper.applyTextInfo(title, tab.title.textInfo, false);
            // Grey is set after applyTextInfo so it overrides the title's own colour;
            // TabClickListener restores that colour only for the tab it selects.
            title.setTextColor(Color.parseColor("#c4c4c4"));
            tabLayout.setTag(tab);
            tabLayout.setOnClickListener(new TabClickListener(this, tab, gaugeBackground));
            if (isSelected) {
                // performClick runs the TabClickListener at once, during render, so the selected
                // tab's gauges and bars are built here.
                tabLayout.performClick();
                return;
            }
            return;
        }
        tabLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends one bar row to barsLayout: two labels, and a progress bar whose size and border come
     * from dp values and whose fill animates from 0 up to barData.progressBar.progress. Rows
     * accumulate unless the caller clears barsLayout first, as TabClickListener does.
     */
    public final void addBar(BarData barData) {
        // Inflating with the parent but attachToRoot false gives the row layout params from
        // barsLayout without adding it; the next line adds it.
        View barView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.mt_account_balance_details_bar_layout, this.layoutBinding.barsLayout, false);
        this.layoutBinding.barsLayout.addView(barView);
        TextView labelLeftText = barView.findViewById(R.id.barRowTextLeft);
        UIHelper.setPercentWidth(labelLeftText, barData.labelLeft.widthPercent);
        TextViewHelper.applyTextInfo(labelLeftText, barData.labelLeft.textInfo, barData.labelLeft.htmlText);
        TextView labelRightText = barView.findViewById(R.id.barRowTextRight);
        TextViewHelper.applyTextInfo(labelRightText, barData.labelRight.textInfo, barData.labelRight.htmlText);
        FEProgressBarView barProgressBar = barView.findViewById(R.id.barRowProgressBar);
        UIHelper.setPercentWidth(barProgressBar, barData.progressBar.widthPercent);
        // The dp-to-px result is truncated to whole pixels; borderWidth alone keeps its fraction.
        barProgressBar.getLayoutParams().height = (int) UIHelper.dpToPx(barData.progressBar.height, rootView.getContext());
        barProgressBar.borderWidth = UIHelper.dpToPx(barData.progressBar.borderWidth, barProgressBar.getContext());
        barProgressBar.borderRadius = (int) UIHelper.dpToPx(barData.progressBar.borderRadius, barProgressBar.getContext());
        barProgressBar.borderColor = barData.progressBar.borderColor;
        barProgressBar.startColor = barData.progressBar.startColor;
        barProgressBar.endColor = barData.progressBar.endColor;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, barData.progressBar.progress);
        // animationSpeed is in seconds: 0.75 gives 750 ms, and fractions of a millisecond are
        // dropped.
        valueAnimator.setDuration((long) (barData.progressBar.animationSpeed * 1000.0f));
        // The bar is emptied first, so it shows 0 until animation frames arrive.
        barProgressBar.setPercent(0.0f);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ProgressUpdateListener(2, barProgressBar));
    }
}
