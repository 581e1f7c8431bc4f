package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the radio group, which is passed in by the caller.
 */
public final class FeRadioButtonGroupLayoutBinding implements ViewBinding {
  public final RadioGroup radioGroup;

  public FeRadioButtonGroupLayoutBinding(RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }

  /**
   * radioGroup sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) radioGroup.getParent().getParent();
  }
}
