/*
 * Binds an entry layout of six text fields and a divider. bind looks up each required view in a
 * fixed sequence, keeps the fields and the divider, and throws a NullPointerException naming the
 * first view it cannot find. getRoot then reaches the root through the divider's parents rather
 * than storing it.
 */
package com.quavelia.frontengine.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;

/**
 * Holds six EditText fields and a divider. The border images and content layout are only checked
 * during bind.
 */
public final class MtMacLayoutBinding implements ViewBinding {
  /**
   * When built by bind, each field holds the view found under the id of the same name, so field1
   * here is the view with id field1.
   */
  public final EditText field1;

  public final EditText field2;

  public final EditText field3;

  public final EditText field4;

  public final EditText field5;

  public final EditText field6;

  public final View divider;

  public MtMacLayoutBinding(EditText field1, EditText field2, EditText field3,
      EditText field4, EditText field5, EditText field6, View divider) {
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.divider = divider;
  }

  /**
   * Lookup order is bottomBorder, contentLayout, leftBorder, field1 to field6, divider,
   * rightBorder, the root cast, then topBorder. The first missing view ends the checks and throws.
   */
  public static MtMacLayoutBinding bind(View rootView) {
    // id holds the last id attempted; a break out of missingId leaves it pointing at the view that
    // was absent.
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

      // The six field lookups run in order, so if field3 and field5 are both absent, only field3
      // is reported because the first break skips the rest.
      id = R.id.field1;
      EditText field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      EditText field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.field3;
      EditText field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.field4;
      EditText field4 = ViewBindings.findChildViewById(rootView, id);
      if (field4 == null) {
        break missingId;
      }

      id = R.id.field5;
      EditText field5 = ViewBindings.findChildViewById(rootView, id);
      if (field5 == null) {
        break missingId;
      }

      id = R.id.field6;
      EditText field6 = ViewBindings.findChildViewById(rootView, id);
      if (field6 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.right_border;
      ImageView rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even if
      // topBorder is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_border;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // Only the fields and the divider are passed on; the border images and content layout found
      // above are dropped once their presence is confirmed.
      return new MtMacLayoutBinding(field1, field2, field3, field4, field5, field6, divider);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * divider sits in content_layout, whose parent is the root of the inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Relies on the divider being a direct child of content_layout; if the divider moves under
    // another parent, a different view is returned.
    return (View) divider.getParent().getParent();
  }
}
