package com.quavelia.frontengine.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root view; the controller looks up the pager itself.
 */
public final class FeCarouselLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public FeCarouselLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
