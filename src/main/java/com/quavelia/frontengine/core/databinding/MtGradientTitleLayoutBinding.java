package com.quavelia.frontengine.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view; MTGradientTitleController binds its layout with FeTextLayoutBinding.
 */
public final class MtGradientTitleLayoutBinding implements ViewBinding {
  public final View rootView;

  public MtGradientTitleLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
