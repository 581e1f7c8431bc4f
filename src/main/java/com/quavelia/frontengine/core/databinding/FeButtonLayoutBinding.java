/*
 * Holds a button and the content layout around it, both passed in by the caller, and reaches the
 * inflated layout's root by going up one parent from that content layout.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FeButtonLayoutBinding implements ViewBinding {
  public final MaterialButton button;

  public final ConstraintLayout rootLayout;

  public FeButtonLayoutBinding(MaterialButton button, ConstraintLayout rootLayout) {
    this.button = button;
    this.rootLayout = rootLayout;
  }

  /**
   * rootLayout is content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Works only after rootLayout has been attached to a parent, and the button plays no part in
    // finding the root.
    return (View) rootLayout.getParent();
  }
}
