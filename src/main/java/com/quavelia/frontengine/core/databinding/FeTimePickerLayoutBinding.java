package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the time field, its click view and its box, all supplied by the caller.
 */
public final class FeTimePickerLayoutBinding implements ViewBinding {
  public final AutoCompleteTextView timeTextView;

  public final View clickView;

  public final TextInputLayout textInputLayout;

  public FeTimePickerLayoutBinding(AutoCompleteTextView timeTextView, View clickView, TextInputLayout textInputLayout) {
    this.timeTextView = timeTextView;
    this.clickView = clickView;
    this.textInputLayout = textInputLayout;
  }

  /**
   * textInputLayout sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) textInputLayout.getParent().getParent();
  }
}
