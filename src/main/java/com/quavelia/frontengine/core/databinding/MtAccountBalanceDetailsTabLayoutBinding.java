/*
 * Binds a tab layout by checking that its indicator and title children exist, and keeps only the
 * root, which getRoot also returns. The root is cast to ConstraintLayout before any lookup, so a
 * root of another type fails with ClassCastException before any missing view is reported.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;

public final class MtAccountBalanceDetailsTabLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public MtAccountBalanceDetailsTabLayoutBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static MtAccountBalanceDetailsTabLayoutBinding bind(View rootView) {
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Each step stores the id it is about to look up, so a break leaves the failing id for the
    // message built after the block.
    int id;
    // indicator and title must both exist, but only the root layout is stored.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MtAccountBalanceDetailsTabLayoutBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The tab's own root layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
