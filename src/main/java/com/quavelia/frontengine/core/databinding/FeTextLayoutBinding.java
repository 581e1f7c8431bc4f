/*
 * Wraps a single text view from an inflated text layout. bind checks that the layout holds all
 * four border images, the content layout and the text view, keeps only the text view, and throws
 * naming the first view it cannot find. getRoot goes back up two parents from the text view to
 * reach the root.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;

public final class FeTextLayoutBinding implements ViewBinding {
  public final TextView text;

  public FeTextLayoutBinding(TextView text) {
    this.text = text;
  }

  public static FeTextLayoutBinding bind(View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the resource
    // id of the view that was not found, which the message below then names.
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      // This cast runs before the topBorder check, so a root that is not a ConstraintLayout
      // fails with ClassCastException first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_border;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      return new FeTextLayoutBinding(text);
    }
    // For example, if left_border is absent, the break leaves id at R.id.left_border and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * text sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return (View) text.getParent().getParent();
  }
}
