package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the close icon, the picture, the message and title texts and the top border view.
 */
public final class MtTelenorForYouLayoutBinding implements ViewBinding {
  public final ImageView closeIconView;

  public final ImageView imageView;

  public final TextView messageView;

  public final TextView titleView;

  public final ImageView topBorder;

  public MtTelenorForYouLayoutBinding(ImageView closeIconView, ImageView imageView, TextView messageView, TextView titleView, ImageView topBorder) {
    this.closeIconView = closeIconView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.topBorder = topBorder;
  }

  /**
   * topBorder is a direct child of the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) topBorder.getParent();
  }
}
