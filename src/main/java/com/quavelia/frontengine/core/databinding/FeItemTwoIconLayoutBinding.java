package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the label and the two images, all supplied by the caller.
 */
public final class FeItemTwoIconLayoutBinding implements ViewBinding {
  public final TextView label;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public FeItemTwoIconLayoutBinding(TextView label, ImageView imageLeft, ImageView imageRight) {
    this.label = label;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  /**
   * label sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) label.getParent().getParent();
  }
}
