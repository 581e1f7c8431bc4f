package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the four PIN fields and the overlay that covers them.
 */
public final class MtPinLayoutBinding implements ViewBinding {
  public final EditText field1;

  public final EditText field2;

  public final EditText field3;

  public final EditText field4;

  public final View overlay;

  public MtPinLayoutBinding(EditText field1, EditText field2, EditText field3, EditText field4, View overlay) {
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.overlay = overlay;
  }

  /**
   * overlay sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) overlay.getParent().getParent();
  }
}
