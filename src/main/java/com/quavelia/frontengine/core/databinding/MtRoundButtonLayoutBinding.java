package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the button container and its label.
 */
public final class MtRoundButtonLayoutBinding implements ViewBinding {
  public final ConstraintLayout clRoot;

  public final TextView tvLeadingText;

  public MtRoundButtonLayoutBinding(ConstraintLayout clRoot, TextView tvLeadingText) {
    this.clRoot = clRoot;
    this.tvLeadingText = tvLeadingText;
  }

  /**
   * clRoot sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) clRoot.getParent().getParent();
  }
}
