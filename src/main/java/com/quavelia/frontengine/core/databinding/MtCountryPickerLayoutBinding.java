/*
 * Holds two view-and-label pairs supplied by the caller and finds the layout root by going up from
 * the first view alone.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MtCountryPickerLayoutBinding implements ViewBinding {
  public final View firstView;

  public final TextView firstLabel;

  public final View secondView;

  public final TextView secondLabel;

  public MtCountryPickerLayoutBinding(View firstView, TextView firstLabel, View secondView,
      TextView secondLabel) {
    this.firstView = firstView;
    this.firstLabel = firstLabel;
    this.secondView = secondView;
    this.secondLabel = secondLabel;
  }

  /**
   * firstView sits in the left link layout inside content_layout, whose parent is the root.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Three parents up: the left link layout, then content_layout, then the root; changing how
    // deep firstView is nested changes which view is returned.
    return (View) firstView.getParent().getParent().getParent();
  }
}
