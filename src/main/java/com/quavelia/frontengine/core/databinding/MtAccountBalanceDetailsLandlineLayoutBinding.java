package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the bars, the chart with its gauge container, the info icon and the three tab bindings.
 */
public final class MtAccountBalanceDetailsLandlineLayoutBinding implements ViewBinding {
  public final LinearLayout barsLayout;

  public final ConstraintLayout chartLayout;

  public final ConstraintLayout gaugeContainer;

  public final ImageView infoIcon;

  public final MtAccountBalanceDetailsTabLayoutBinding tab1;

  public final MtAccountBalanceDetailsTabLayoutBinding tab2;

  public final MtAccountBalanceDetailsTabLayoutBinding tab3;

  public final LinearLayout tabsLayout;

  public MtAccountBalanceDetailsLandlineLayoutBinding(LinearLayout barsLayout, ConstraintLayout chartLayout, ConstraintLayout gaugeContainer, ImageView infoIcon, MtAccountBalanceDetailsTabLayoutBinding tab1, MtAccountBalanceDetailsTabLayoutBinding tab2, MtAccountBalanceDetailsTabLayoutBinding tab3, LinearLayout tabsLayout) {
    this.barsLayout = barsLayout;
    this.chartLayout = chartLayout;
    this.gaugeContainer = gaugeContainer;
    this.infoIcon = infoIcon;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabsLayout = tabsLayout;
  }

  /**
   * tabsLayout sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) tabsLayout.getParent().getParent();
  }
}
