package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the date picker views that render styles, all supplied by the caller.
 */
public final class FeDatePickerLayoutBinding implements ViewBinding {
  public final TextView dateBoxTextView;

  public final TextInputEditText dateEditText;

  public final TextView labelTextView;

  public final TextInputLayout dateInputLayout;

  public final View clickOverlay;

  public FeDatePickerLayoutBinding(TextView dateBoxTextView, TextInputEditText dateEditText, TextView labelTextView, TextInputLayout dateInputLayout, View clickOverlay) {
    this.dateBoxTextView = dateBoxTextView;
    this.dateEditText = dateEditText;
    this.labelTextView = labelTextView;
    this.dateInputLayout = dateInputLayout;
    this.clickOverlay = clickOverlay;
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
