package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the right offer area, the left icon with its line and the two labels.
 */
public final class MtSmallOffer2LayoutBinding implements ViewBinding {
  public final View offerRight;

  public final ImageView iconLeft;

  public final TextView labelLeft;

  public final View lineLeft;

  public final TextView labelRight;

  public MtSmallOffer2LayoutBinding(View offerRight, ImageView iconLeft, TextView labelLeft, View lineLeft, TextView labelRight) {
    this.offerRight = offerRight;
    this.iconLeft = iconLeft;
    this.labelLeft = labelLeft;
    this.lineLeft = lineLeft;
    this.labelRight = labelRight;
  }

  /**
   * iconLeft sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) iconLeft.getParent().getParent();
  }
}
