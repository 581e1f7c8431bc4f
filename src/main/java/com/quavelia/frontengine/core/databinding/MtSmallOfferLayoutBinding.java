/*
 * Holds an offer's image, title and overlay views, all passed in by the caller, and finds the
 * layout root two parents above the image.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MtSmallOfferLayoutBinding implements ViewBinding {
  public final ImageView image;

  public final TextView title;

  public final View overlay;

  public MtSmallOfferLayoutBinding(ImageView image, TextView title, View overlay) {
    this.image = image;
    this.title = title;
    this.overlay = overlay;
  }

  /**
   * image sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Only the image's nesting matters here; the title and overlay play no part in finding the
    // root.
    return (View) image.getParent().getParent();
  }
}
