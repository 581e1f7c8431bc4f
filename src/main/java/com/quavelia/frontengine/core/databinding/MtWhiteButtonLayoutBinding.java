package com.quavelia.frontengine.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout with its icon and label, all supplied by the caller.
 */
public final class MtWhiteButtonLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView icon;

  public final TextView label;

  public MtWhiteButtonLayoutBinding(ConstraintLayout rootLayout, ImageView icon, TextView label) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
  }
}
