package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the gauge area, the info icon and the three tab bindings, in the order the controller
 * passes them.
 */
public final class MtAccountBalanceDetailsLayoutBinding implements ViewBinding {
  public final ConstraintLayout gaugeLayout;

  public final ConstraintLayout gaugeContainer;

  public final ImageView infoIcon;

  public final MtAccountBalanceDetailsTabLayoutBinding tab1;

  public final MtAccountBalanceDetailsTabLayoutBinding tab2;

  public final MtAccountBalanceDetailsTabLayoutBinding tab3;

  public final LinearLayout tabsLayout;

  public MtAccountBalanceDetailsLayoutBinding(ConstraintLayout gaugeLayout, ConstraintLayout gaugeContainer, ImageView infoIcon, MtAccountBalanceDetailsTabLayoutBinding tab1, MtAccountBalanceDetailsTabLayoutBinding tab2, MtAccountBalanceDetailsTabLayoutBinding tab3, LinearLayout tabsLayout) {
    this.gaugeLayout = gaugeLayout;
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
