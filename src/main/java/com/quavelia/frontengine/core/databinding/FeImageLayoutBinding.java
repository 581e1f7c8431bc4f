package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the image view, which the caller supplies already resolved.
 */
public final class FeImageLayoutBinding implements ViewBinding {
  public final ImageView feIbImg;

  public FeImageLayoutBinding(ImageView feIbImg) {
    this.feIbImg = feIbImg;
  }

  /**
   * feIbImg sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) feIbImg.getParent().getParent();
  }
}
