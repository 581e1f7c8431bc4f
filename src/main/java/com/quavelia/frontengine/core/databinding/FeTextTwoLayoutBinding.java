package com.quavelia.frontengine.core.databinding;

import android.widget.TextView;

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
}
