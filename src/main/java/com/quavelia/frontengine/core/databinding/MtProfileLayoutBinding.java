package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the avatar image and the initials text.
 */
public final class MtProfileLayoutBinding implements ViewBinding {
  public final ImageView imgAvatar;

  public final TextView tvInitials;

  public MtProfileLayoutBinding(ImageView imgAvatar, TextView tvInitials) {
    this.imgAvatar = imgAvatar;
    this.tvInitials = tvInitials;
  }

  /**
   * imgAvatar sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) imgAvatar.getParent().getParent();
  }
}
