package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the offer image and its four texts.
 */
public final class MtBigOfferLayoutBinding implements ViewBinding {
  public final TextView currencyView;

  public final ImageView imageView;

  public final TextView labelView;

  public final TextView priceView;

  public final TextView priceTitleView;

  public MtBigOfferLayoutBinding(TextView currencyView, ImageView imageView, TextView labelView, TextView priceView, TextView priceTitleView) {
    this.currencyView = currencyView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.priceView = priceView;
    this.priceTitleView = priceTitleView;
  }

  /**
   * imageView sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) imageView.getParent().getParent();
  }
}
