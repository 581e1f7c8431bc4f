package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the button container with its image and label, all supplied by the caller.
 */
public final class MtWhiteButtonLayoutBinding implements ViewBinding {
  public final ConstraintLayout container;

  public final ImageView imageView;

  public final TextView buttonLabel;

  public MtWhiteButtonLayoutBinding(ConstraintLayout container, ImageView imageView, TextView buttonLabel) {
    this.container = container;
    this.imageView = imageView;
    this.buttonLabel = buttonLabel;
  }

  /**
   * container sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) container.getParent().getParent();
  }
}
