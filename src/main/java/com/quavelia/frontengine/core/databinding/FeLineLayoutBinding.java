package com.quavelia.frontengine.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the line view, which the caller supplies already resolved.
 */
public final class FeLineLayoutBinding implements ViewBinding {
  public final View line;

  public FeLineLayoutBinding(View line) {
    this.line = line;
  }

  /**
   * line sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) line.getParent().getParent();
  }
}
