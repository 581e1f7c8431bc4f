package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the dropdown field, its label, box and click overlay, all supplied by the caller.
 */
public final class FeDropdownLayoutBinding implements ViewBinding {
  public final AutoCompleteTextView dropdownInput;

  public final TextView labelText;

  public final TextInputLayout inputLayout;

  public final View clickOverlay;

  public FeDropdownLayoutBinding(AutoCompleteTextView dropdownInput, TextView labelText, TextInputLayout inputLayout, View clickOverlay) {
    this.dropdownInput = dropdownInput;
    this.labelText = labelText;
    this.inputLayout = inputLayout;
    this.clickOverlay = clickOverlay;
  }

  /**
   * labelText sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) labelText.getParent().getParent();
  }
}
