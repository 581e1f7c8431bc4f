package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the edit text, its label and its box, all supplied by the caller.
 */
public final class FeTextinputLayoutBinding implements ViewBinding {
  public final TextInputEditText editText;

  public final TextView label;

  public final TextInputLayout inputLayout;

  public FeTextinputLayoutBinding(TextInputEditText editText, TextView label, TextInputLayout inputLayout) {
    this.editText = editText;
    this.label = label;
    this.inputLayout = inputLayout;
  }

  /**
   * label sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) label.getParent().getParent();
  }
}
