package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the radio group and its three theme buttons.
 */
public final class MtDarkModeSwitchLayoutBinding implements ViewBinding {
  public final RadioButton darkButton;

  public final RadioButton lightButton;

  public final RadioGroup modeGroup;

  public final RadioButton systemButton;

  public MtDarkModeSwitchLayoutBinding(RadioButton darkButton, RadioButton lightButton, RadioGroup modeGroup, RadioButton systemButton) {
    this.darkButton = darkButton;
    this.lightButton = lightButton;
    this.modeGroup = modeGroup;
    this.systemButton = systemButton;
  }

  /**
   * modeGroup sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) modeGroup.getParent().getParent();
  }
}
