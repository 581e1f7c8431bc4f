package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the check box and its label, both supplied by the caller.
 */
public final class FeCheckboxLayoutBinding implements ViewBinding {
  public final AppCompatCheckBox feCheckboxCheck;

  public final TextView feCheckboxLabel;

  public FeCheckboxLayoutBinding(AppCompatCheckBox feCheckboxCheck, TextView feCheckboxLabel) {
    this.feCheckboxCheck = feCheckboxCheck;
    this.feCheckboxLabel = feCheckboxLabel;
  }

  /**
   * feCheckboxLabel sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) feCheckboxLabel.getParent().getParent();
  }
}
