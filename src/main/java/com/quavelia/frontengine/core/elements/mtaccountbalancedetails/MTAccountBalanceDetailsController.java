/*
 * Renders the account-balance element into its inflated layout. bindViews must run first: it
 * checks that each required child view exists, throws with the name of the first missing one, and
 * keeps seven of them in binding. render then either shows an error view and stops, or, on its
 * first successful call, applies background, borders, padding, tab-row and info-icon visibility
 * and wires the three tabs through setupTab. Wiring a tab attaches a TabClickListener, and the
 * selected tab is clicked at once, so its gauges are built during render. TabClickListener and
 * TabTextUpdater both read binding directly.
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtAccountBalanceDetailsLayoutBinding;
import com.quavelia.frontengine.core.databinding.MtAccountBalanceDetailsTabLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

/**
 * Controller object for Account Balance Details Element.
 */
public class MTAccountBalanceDetailsController extends FEElementController {

    /**
     * Set only by bindViews. It must be set before render, because setupTab clicks a tab and the
     * listener reads tabsLayout, gaugeContainer, gaugeLayout and infoIcon from here.
     */
    public MtAccountBalanceDetailsLayoutBinding binding;

    @Override
    public final void render(FEElement element) {
        MTAccountBalanceDetails balanceDetails = (MTAccountBalanceDetails) element;
        // When the content carries an error, the element shows an error view and skips all
        // binding. bound stays false, so a later render can still bind.
        if (UIHelper.addErrorView(rootView, balanceDetails.content.errorInfo)) {
            return;
        }

        UIHelper.addDebugLabel(rootView, balanceDetails);

        // bound makes the setup below run once per controller. Later renders with new content do
        // not reapply colors, tabs or listeners.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(balanceDetails.content.backgroundColor));
            BorderHelper.applyBorders(balanceDetails.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, balanceDetails.content.padding);

            // INVISIBLE rather than GONE keeps the tab row's space, so the gauge area does not
            // move when tabs are hidden.
            if (!balanceDetails.content.showTabs) {
                binding.tabsLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.tabsLayout.setVisibility(View.VISIBLE);
            }

            // selectedTab is compared without regard to case, so "TAB2" selects the second tab. It
            // must be non-null. A value matching none of the three means no tab is clicked during
            // render and the gauge container stays empty until a tap.
            setupTab(binding.tab1.rootLayout, balanceDetails.content.tab1, balanceDetails.content.gaugeBackground, balanceDetails.content.selectedTab.equalsIgnoreCase("tab1"));
            setupTab(binding.tab2.rootLayout, balanceDetails.content.tab2, balanceDetails.content.gaugeBackground, balanceDetails.content.selectedTab.equalsIgnoreCase("tab2"));
            setupTab(binding.tab3.rootLayout, balanceDetails.content.tab3, balanceDetails.content.gaugeBackground, balanceDetails.content.selectedTab.equalsIgnoreCase("tab3"));
            // The info icon carries the whole model under info_model. TabClickListener later adds
            // the selected tab's submit under submit_model on the same view.
            binding.infoIcon.setTag(R.id.info_model, balanceDetails);
            binding.infoIcon.setOnClickListener(new CommonClickListener(6, this));
            if (!balanceDetails.content.showInfo) {
                binding.infoIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.infoIcon.setVisibility(View.VISIBLE);
            }
            // Set only after all wiring, so an exception above leaves the element unbound for the
            // next render.
            bound = true;
        }
    }

    @Override
    public final void bindViews(@NonNull FEContentViewModel viewModel, @NonNull View rootView) {
        initViews(viewModel, rootView);

        // Every view of the layout is required; the first missing one is reported by its id.
        int id;
        // Each lookup stores its id before checking it. Breaking out of the labeled block
        // therefore leaves id naming the first missing view, and that id becomes a resource name
        // in the exception message. Views that are only checked for presence are not kept.
        missingId:
        {
            id = 2131296364;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296438;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296543;
            ConstraintLayout gaugeLayout = ViewBindings.findChildViewById(rootView, id);
            if (gaugeLayout == null) {
                break missingId;
            }
            id = 2131296544;
            ConstraintLayout gaugeContainer = ViewBindings.findChildViewById(rootView, id);
            if (gaugeContainer == null) {
                break missingId;
            }
            id = 2131296577;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296578;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }
            id = 2131296589;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.label;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296598;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296789;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = 2131296883;
            View tab1View = ViewBindings.findChildViewById(rootView, id);
            if (tab1View == null) {
                break missingId;
            }
            // Each tab is an included layout bound to its own tab binding, which is how setupTab
            // reaches its rootLayout.
            MtAccountBalanceDetailsTabLayoutBinding tab1 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab1View);
            id = 2131296884;
            View tab2View = ViewBindings.findChildViewById(rootView, id);
            if (tab2View == null) {
                break missingId;
            }
            MtAccountBalanceDetailsTabLayoutBinding tab2 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab2View);
            id = 2131296885;
            View tab3View = ViewBindings.findChildViewById(rootView, id);
            if (tab3View == null) {
                break missingId;
            }
            MtAccountBalanceDetailsTabLayoutBinding tab3 = MtAccountBalanceDetailsTabLayoutBinding.bind(tab3View);
            id = 2131296890;
            LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }
            id = 2131296940;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296963;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.value;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296965;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.unlimited_value;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The return skips the exception path that
            // follows the block.
            binding = new MtAccountBalanceDetailsLayoutBinding(gaugeLayout, gaugeContainer, infoIcon, tab1, tab2, tab3, tabsLayout);
            return;
        }
        // getResourceName turns the failing id into a readable package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null tabData hides the tab but keeps its space. When selected is true, the click
     * runs at once, which draws that tab's gauges during render.
     */
    public final void setupTab(@NonNull
                               ConstraintLayout tabLayout,
                               @Nullable
                               TabData tabData,
                               FEColor backgroundColor,
                               boolean selected) {
        if (tabData != null) {
            TextView tabTitle = tabLayout.findViewById(R.id.title);
            TextViewHelper.applyTextInfo(tabTitle, tabData.title.textInfo, false);
            // Every wired tab starts in the same unselected title color that TabClickListener
            // resets all titles to. A click then recolors only the chosen title.
            tabTitle.setTextColor(Color.parseColor("#efebfc"));
            // The tag and the listener hold the same TabData. TabClickListener reads the gauges
            // and texts from this tag and the title color from its own field.
            tabLayout.setTag(tabData);
            tabLayout.setOnClickListener(new TabClickListener(this, tabData, backgroundColor));
            if (selected) {
                // performClick runs the listener synchronously. The selected tab's gauges are
                // therefore built before render returns, while its texts wait for layout.
                tabLayout.performClick();
            }
        } else {
            tabLayout.setVisibility(View.INVISIBLE);
        }
    }
}
