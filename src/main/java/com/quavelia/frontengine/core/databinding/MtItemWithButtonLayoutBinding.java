package com.quavelia.frontengine.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the label text view, taken from the constructor.
 */
public final class MtItemWithButtonLayoutBinding implements ViewBinding {
  public final TextView label;

  public MtItemWithButtonLayoutBinding(ImageView imageView, TextView label) {
    this.label = label;
  }
}
