package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the action link view, which the caller supplies already resolved.
 */
public final class FeActionlinkLayoutBinding implements ViewBinding {
  public final TextView actionLink;

  public FeActionlinkLayoutBinding(TextView actionLink) {
    this.actionLink = actionLink;
  }

  /**
   * actionLink sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) actionLink.getParent().getParent();
  }
}
