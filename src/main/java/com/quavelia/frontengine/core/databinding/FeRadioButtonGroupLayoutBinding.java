package com.quavelia.frontengine.core.databinding;

import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the radio group, which is passed in by the caller.
 */
public final class FeRadioButtonGroupLayoutBinding implements ViewBinding {
  public final RadioGroup radioGroup;

  public FeRadioButtonGroupLayoutBinding(RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }
}
