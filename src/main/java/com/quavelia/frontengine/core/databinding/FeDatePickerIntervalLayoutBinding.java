/*
 * A view holder for a two-sided date interval. Each side has a title, a label, a text field, its
 * input box and a click area, and the caller passes all ten views in. Nothing is looked up or
 * inflated here; getRoot reaches the layout root from the left label.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the titles, labels and the two date fields of an interval, all supplied by the caller.
 */
public final class FeDatePickerIntervalLayoutBinding implements ViewBinding {
  public final TextView dateLeftTitle;

  public final TextView dateRightTitle;

  public final TextView labelLeft;

  public final TextView labelRight;

  public final TextInputEditText dateLeft;

  public final TextInputLayout dateLeftLayout;

  public final View dateLeftClickArea;

  public final TextInputEditText dateRight;

  public final TextInputLayout dateRightLayout;

  public final View dateRightClickArea;

  /**
   * Left views come before right ones within each group. Swapping two arguments of the same type
   * still compiles but binds the wrong side.
   */
  public FeDatePickerIntervalLayoutBinding(TextView dateLeftTitle, TextView dateRightTitle, TextView labelLeft, TextView labelRight, TextInputEditText dateLeft, TextInputLayout dateLeftLayout, View dateLeftClickArea, TextInputEditText dateRight, TextInputLayout dateRightLayout, View dateRightClickArea) {
    this.dateLeftTitle = dateLeftTitle;
    this.dateRightTitle = dateRightTitle;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
    this.dateLeft = dateLeft;
    this.dateLeftLayout = dateLeftLayout;
    this.dateLeftClickArea = dateLeftClickArea;
    this.dateRight = dateRight;
    this.dateRightLayout = dateRightLayout;
    this.dateRightClickArea = dateRightClickArea;
  }

  /**
   * labelLeft sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    // A label with no parent throws on the second getParent call. A shallower nesting returns
    // null, and a deeper one returns an inner view instead of the root.
    return (View) labelLeft.getParent().getParent();
  }
}
