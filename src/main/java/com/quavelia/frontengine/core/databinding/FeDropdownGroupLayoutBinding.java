package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the master and slave dropdowns with their boxes and click areas, all supplied by the caller.
 */
public final class FeDropdownGroupLayoutBinding implements ViewBinding {
  public final AutoCompleteTextView masterDropdown;

  public final TextInputLayout masterInputLayout;

  public final View masterClickArea;

  public final AutoCompleteTextView slaveDropdown;

  public final TextInputLayout slaveInputLayout;

  public final View slaveClickArea;

  public FeDropdownGroupLayoutBinding(AutoCompleteTextView masterDropdown, TextInputLayout masterInputLayout, View masterClickArea, AutoCompleteTextView slaveDropdown, TextInputLayout slaveInputLayout, View slaveClickArea) {
    this.masterDropdown = masterDropdown;
    this.masterInputLayout = masterInputLayout;
    this.masterClickArea = masterClickArea;
    this.slaveDropdown = slaveDropdown;
    this.slaveInputLayout = slaveInputLayout;
    this.slaveClickArea = slaveClickArea;
  }

  /**
   * masterInputLayout sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) masterInputLayout.getParent().getParent();
  }
}
