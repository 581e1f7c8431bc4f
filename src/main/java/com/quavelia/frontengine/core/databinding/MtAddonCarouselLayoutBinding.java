package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quavelia.frontengine.core.R;

public final class MtAddonCarouselLayoutBinding implements ViewBinding {
  public final ViewPager carouselPager;

  public MtAddonCarouselLayoutBinding(ViewPager carouselPager) {
    this.carouselPager = carouselPager;
  }

  /**
   * Every border image and contentLayout must exist even though only the pager is kept.
   * carousel_pager is checked last.
   */
  public static MtAddonCarouselLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_border;
      ImageView bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_border;
      ImageView leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.right_border;
      ImageView rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the
      // topBorder and carousel_pager checks.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_border;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.carousel_pager;
      ViewPager carouselPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselPager == null) {
        break missingId;
      }

      return new MtAddonCarouselLayoutBinding(carouselPager);
    }
    // The message uses the resource name of the ID that failed, which is the last one assigned to
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * carouselPager sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) carouselPager.getParent().getParent();
  }
}
