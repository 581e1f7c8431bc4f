package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the submit icon, the clickable content layout and the three texts of the row.
 */
public final class MtAccountBalanceMoneyLayoutBinding implements ViewBinding {
  public final ImageView submitIcon;

  public final ConstraintLayout submitLayout;

  public final TextView currencyText;

  public final TextView priceText;

  public final TextView titleText;

  public MtAccountBalanceMoneyLayoutBinding(ImageView submitIcon, ConstraintLayout submitLayout, TextView currencyText, TextView priceText, TextView titleText) {
    this.submitIcon = submitIcon;
    this.submitLayout = submitLayout;
    this.currencyText = currencyText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  /**
   * submitLayout is content_layout, a direct child of the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) submitLayout.getParent();
  }
}
