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

  public final ImageView trailingIconView2;

  public MtTelenorForYouLayoutBinding(ImageView closeIconView, ImageView imageView, TextView messageView, TextView titleView, ImageView trailingIconView2) {
    this.closeIconView = closeIconView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.trailingIconView2 = trailingIconView2;
  }

  /**
   * trailingIconView2 is the top border, a direct child of the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) trailingIconView2.getParent();
  }
}
