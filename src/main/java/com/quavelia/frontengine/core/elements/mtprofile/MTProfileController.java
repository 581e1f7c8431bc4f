/*
 * Renders a profile avatar element. bindViews checks the layout's child views and keeps the avatar
 * and initials views. render applies the element's styling once, guarded by the bound flag. The
 * avatar comes from a Base64 string kept in the app's shared preferences under "profileImage";
 * without one, a circular placeholder is drawn and the initials label is shown. pickImage starts a
 * system image chooser whose result goes to resultListener. MTProfileClickListener calls
 * loadProfileImage to redraw after the stored value changes.
 */
package com.quavelia.frontengine.core.elements.mtprofile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.databinding.MtProfileLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTProfileController extends FEElementController {

  public MtProfileLayoutBinding binding;
  /**
   * Last value read by loadProfileImage; null means no image is stored.
   */
  public String profileImage;
  /**
   * Assigned in MTProfile.createController and handed to the activity model by pickImage.
   */
  public IndexedCustomStatement resultListener;

  @Override
  public final void bindViews(FEContentViewModel viewModel, View layoutView) {
    initViews(viewModel, layoutView);
    // Every required child view must be present before the binding is created
    int id = 2131296364;
    if (ViewBindings.findChildViewById(layoutView, 2131296364) != null) {
      id = 2131296438;
      if (ViewBindings.findChildViewById(layoutView, 2131296438) != null) {
        id = 2131296572;
        ImageView imgAvatar = ViewBindings.findChildViewById(layoutView, 2131296572);
        if (imgAvatar != null) {
          id = 2131296579;
          TextView tvInitials = ViewBindings.findChildViewById(layoutView, 2131296579);
          if (tvInitials != null) {
            id = 2131296598;
            if (ViewBindings.findChildViewById(layoutView, 2131296598) != null) {
              id = 2131296789;
              if (ViewBindings.findChildViewById(layoutView, 2131296789) != null) {
                ConstraintLayout root = (ConstraintLayout) layoutView;
                id = 2131296940;
                if (ViewBindings.findChildViewById(layoutView, 2131296940) != null) {
                  // Only the avatar and initials views are kept in the binding; the other lookups
                  // serve only as presence checks.
                  binding = new MtProfileLayoutBinding(imgAvatar, tvInitials);
                  return;
                }
              }
            }
          }
        }
      }
    }
    String resourceName = layoutView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void render(FEElement element) {
    MTProfile mtProfile = (MTProfile) element;

    // If addErrorView reports true for the content's errorInfo, rendering stops here and none of
    // the styling below is applied.
    if (UIHelper.addErrorView(rootView, mtProfile.content.errorInfo)) {
      return;
    }

    UIHelper.addDebugLabel(rootView, mtProfile);

    // Styling and listeners are applied only while bound is false, so later renders on the same
    // controller leave them as first set.
    if (!bound) {
      contentLayout.setBackgroundColor(
        FEColor.resolve(
          mtProfile.content.backgroundColor
        )
      );

      BorderHelper.applyBorders(
        mtProfile.content.border,
        leftBorder,
        topBorder,
        rightBorder,
        bottomBorder
      );

      UIHelper.applyPadding(contentLayout, mtProfile.content.padding);

      // The avatar gets a white oval background, which shows wherever the circle-cropped image
      // leaves it uncovered.
      GradientDrawable imgGradientDrawable = new GradientDrawable();
      imgGradientDrawable.setShape(GradientDrawable.OVAL);
      imgGradientDrawable.setColor(Color.WHITE);
      binding.imgAvatar.setBackground(imgGradientDrawable);

      // content.label and its textInfo are dereferenced directly, so both must be non-null in the
      // element JSON.
      TextViewHelper.applyTextInfo(binding.tvInitials, mtProfile.content.label.textInfo, mtProfile.content.label.htmlText);
      // Initials are drawn 2 dp below the label's configured size, e.g. size 16 gives 14 dp.
      binding.tvInitials.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mtProfile.content.label.textInfo.size - 2);

      // Profile
      loadProfileImage();
      binding.imgAvatar.setOnClickListener(new CommonClickListener(12, this));

      // Set only after every setup step succeeds, so an exception above leaves bound false.
      bound = true;
    }
  }

  /**
   * Reads the stored image on every call, so it reflects changes MTProfileClickListener made since
   * the last render.
   */
  public final void loadProfileImage() {
    SharedPreferences preferences =
      rootView
        .getContext()
        .getSharedPreferences("MojTelenor", Context.MODE_PRIVATE);
    profileImage = preferences.getString("profileImage", null);
    // With no stored image, the placeholder drawable is circle-cropped into the avatar and the
    // initials label is shown.
    if (profileImage == null) {
      Glide.with(binding.imgAvatar.getContext())
        .load(2131230996)
        .transform(
          new CircleCrop()
        )
        .into(binding.imgAvatar);
      binding.tvInitials.setVisibility(View.VISIBLE);
    } else {
      // Base64.decode throws IllegalArgumentException on malformed input, and
      // BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
      byte[] imageBytes = Base64.decode(profileImage, Base64.DEFAULT);
      Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

      RequestManager manager = Glide.with(binding.imgAvatar.getContext());
      RequestBuilder<Drawable> builder = manager.load(imageBitmap);
      // Disk caching is turned off because the source is an in-memory bitmap that is rebuilt from
      // preferences on every call.
      builder
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
        .transform(new CircleCrop()).into(binding.imgAvatar);
      // INVISIBLE hides the initials behind the real photo while keeping their layout space.
      binding.tvInitials.setVisibility(View.INVISIBLE);
    }
  }

  public final void pickImage() {
    Intent getIntent = new Intent();
    // Requests any image MIME type through ACTION_GET_CONTENT, wrapped in a chooser titled "Select
    // Picture".
    getIntent.setType("image/*");
    getIntent.setAction(Intent.ACTION_GET_CONTENT);
    Intent chooserIntent = Intent.createChooser(getIntent, "Select Picture");

    // The result is delivered with request code 1002 to resultListener, which
    // MTProfile.createController must have set before this runs.
    FrontEngine.instance.activityModel.startActivityWithResultCallback(chooserIntent, 1002, resultListener);
  }
}
