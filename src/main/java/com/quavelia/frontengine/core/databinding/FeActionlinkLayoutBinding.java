package com.quavelia.frontengine.core.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the action link view, which the caller supplies already resolved.
 */
public final class FeActionlinkLayoutBinding implements ViewBinding {
  public final TextView actionLink;

  public FeActionlinkLayoutBinding(TextView actionLink) {
    this.actionLink = actionLink;
  }
}
