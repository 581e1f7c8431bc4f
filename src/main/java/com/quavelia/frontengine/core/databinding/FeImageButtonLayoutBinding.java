package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the image and title views, both supplied by the caller.
 */
public final class FeImageButtonLayoutBinding implements ViewBinding {
  public final ImageView feIbImg;

  public final TextView feIbTitle;

  public FeImageButtonLayoutBinding(ImageView feIbImg, TextView feIbTitle) {
    this.feIbImg = feIbImg;
    this.feIbTitle = feIbTitle;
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
