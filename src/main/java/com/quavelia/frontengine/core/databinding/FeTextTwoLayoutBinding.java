package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views, both supplied by the caller.
 */
public final class FeTextTwoLayoutBinding implements ViewBinding {
  public final TextView firstText;

  public final TextView secondText;

  public FeTextTwoLayoutBinding(TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * firstText sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) firstText.getParent().getParent();
  }
}
