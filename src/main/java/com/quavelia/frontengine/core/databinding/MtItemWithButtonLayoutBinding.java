package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the label text view, taken from the constructor.
 */
public final class MtItemWithButtonLayoutBinding implements ViewBinding {
  public final TextView label;

  public MtItemWithButtonLayoutBinding(ImageView imageView, TextView label) {
    this.label = label;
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
