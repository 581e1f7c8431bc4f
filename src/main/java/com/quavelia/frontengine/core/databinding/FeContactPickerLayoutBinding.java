package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the contact picker views that render styles, all supplied by the caller.
 */
public final class FeContactPickerLayoutBinding implements ViewBinding {
  public final EditText editText;

  public final ImageView pickerIcon;

  public final TextInputEditText inputEditText;

  public final TextView labelTextView;

  public final TextInputLayout inputLayout;

  public FeContactPickerLayoutBinding(EditText editText, ImageView pickerIcon, TextInputEditText inputEditText, TextView labelTextView, TextInputLayout inputLayout) {
    this.editText = editText;
    this.pickerIcon = pickerIcon;
    this.inputEditText = inputEditText;
    this.labelTextView = labelTextView;
    this.inputLayout = inputLayout;
  }

  /**
   * labelTextView sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) labelTextView.getParent().getParent();
  }
}
