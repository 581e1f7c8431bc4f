package com.quavelia.frontengine.core.databinding;

import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the radio group, which is passed in by the caller.
 */
public final class FeLangPickerLayoutBinding implements ViewBinding {
  public final RadioGroup languageGroup;

  public FeLangPickerLayoutBinding(RadioGroup languageGroup) {
    this.languageGroup = languageGroup;
  }
}
