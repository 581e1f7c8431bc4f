/*
 * Draws the profile card in two steps. bindViews looks up the layout's views, keeps five of them
 * in binding and attaches clickListener to the close icon and the message. render then applies
 * background, borders, padding, title and message text, and a round profile picture, either
 * decoded from shared preferences or a placeholder. Clickable views get the element and a submit
 * object as tags under view_model_holder and submit_holder. bindViews must run before render,
 * because render dereferences binding, and clickListener must be set before bindViews, which
 * createController in MTTelenorForYou ensures.
 */
package com.quavelia.frontengine.core.elements.mttelenorforyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtTelenorForYouLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTTelenorForYouController extends FEElementController {

    /**
     * Assigned only in bindViews, and only when every required view is found; until then it is
     * null and render would throw.
     */
    public MtTelenorForYouLayoutBinding binding;

    /**
     * Set by MTTelenorForYou.createController right after construction; bindViews and render pass
     * it to setOnClickListener, so a null here leaves those views with no handler.
     */
    public CommonClickListener clickListener;

    @Override
    public final void render(FEElement element) {
        // The cast holds only for elements of type MTTelenorForYou; any other FEElement throws
        // ClassCastException.
        MTTelenorForYou mtTelenorForYou = (MTTelenorForYou) element;

        // When addErrorView reports true, render returns before bound is set, so a later call
        // without an error still runs the full setup.
        if(UIHelper.addErrorView(rootView, mtTelenorForYou.content.errorInfo)) {
            return;
        }

        // The debug label is added on every call, whether or not the setup below has already run.
        UIHelper.addDebugLabel(rootView, mtTelenorForYou);

        // Setup runs once per controller; bound is set at the end, so later calls skip straight
        // past this block.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(mtTelenorForYou.content.backgroundColor));
            BorderHelper.applyBorders(mtTelenorForYou.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, mtTelenorForYou.content.padding);
            // Title and message styling come from content.title and content.text; if either is
            // null, this throws NullPointerException.
            TextViewHelper.applyTextInfo(binding.titleView, mtTelenorForYou.content.title.textInfo, mtTelenorForYou.content.title.htmlText);
            TextViewHelper.applyTextInfo(binding.messageView, mtTelenorForYou.content.text.textInfo, mtTelenorForYou.content.text.htmlText);

            // The message carries the whole element plus the text's own submit object, read back
            // by tag id rather than through fields.
            binding.messageView.setTag(R.id.view_model_holder, mtTelenorForYou);
            binding.messageView.setTag(R.id.submit_holder, mtTelenorForYou.content.text.submit);



            // A white oval is set as the image's background behind the circle-cropped picture.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);

            binding.imageView.setBackground(shape);

            // The profile picture is kept as a Base64 string in shared preferences
            SharedPreferences sharedPrefs = rootView.getContext().getSharedPreferences("MojTelenor", Context.MODE_PRIVATE);
            // With no stored value, getString returns the null default, which selects the
            // placeholder branch.
            String imageBytesString = sharedPrefs.getString("profileImage", null);

            if(imageBytesString == null) {
                Glide.with(binding.imageView.getContext())
                        .load(R.drawable.ic_placeholder_white)
                        .circleCrop()
                        .into(binding.imageView);
            } else {
                // Base64.decode throws IllegalArgumentException on malformed input, and
                // decodeByteArray returns null when the bytes are not a decodable image.
                byte[] imageBytes = Base64.decode(imageBytesString, Base64.DEFAULT);
                Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                Glide.with(binding.imageView.getContext()).load(imageBitmap)
                        .circleCrop()
                        .into(binding.imageView);
            }


            // The image carries content.submit, while the close icon below gets
            // content.text.submit, the same object the message view holds.
            binding.imageView.setTag(R.id.view_model_holder, mtTelenorForYou);
            binding.imageView.setTag(R.id.submit_holder, mtTelenorForYou.content.submit);

            binding.closeIconView.setTag(R.id.view_model_holder, mtTelenorForYou);
            binding.closeIconView.setTag(R.id.submit_holder, mtTelenorForYou.content.text.submit);

            // Only the image's listener is attached here; the close icon and message already
            // received theirs in bindViews.
            if(!mtTelenorForYou.content.noPic) {
                binding.imageView.setOnClickListener(clickListener);
            } else {

                binding.imageView.setVisibility(View.GONE);

                // The top border's existing params object has its top margin zeroed in place.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.topBorder.getLayoutParams();
                params.topMargin = 0;

                // Without a picture the title is pinned to the parent's left edge
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning the current constraints first means applyTo changes only the title's
                // left connection and keeps everything else as laid out.
                constraintSet.clone(contentLayout);
                constraintSet.connect(R.id.title_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                constraintSet.applyTo(contentLayout);
            }

            bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel feContentViewModel, View view) {
        // Each lookup stores its id first, so the exception below names the first missing
        // view, e.g. title_view when only that one is absent. All ten views are required, though
        // the binding keeps only five.
        initViews(feContentViewModel, view);

        int missingId = R.id.close_icon_view;
        ImageView closeIconView = ViewBindings.findChildViewById(view, R.id.close_icon_view);
        if (closeIconView != null) {
            missingId = R.id.bottom_border;
            ImageView bottomBorder = ViewBindings.findChildViewById(view, R.id.bottom_border);
            if (bottomBorder != null) {
                missingId = R.id.content_layout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                if (constraintLayout != null) {
                    missingId = R.id.image_view;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                    if (imageView != null) {
                        missingId = R.id.left_border;
                        ImageView leftBorder = ViewBindings.findChildViewById(view, R.id.left_border);
                        if (leftBorder != null) {
                            missingId = R.id.right_border;
                            ImageView rightBorder = ViewBindings.findChildViewById(view, R.id.right_border);
                            if (rightBorder != null) {
                                missingId = R.id.message_view;
                                TextView messageView = ViewBindings.findChildViewById(view, R.id.message_view);
                                if (messageView != null) {
                                    missingId = R.id.title_view;
                                    TextView titleView = ViewBindings.findChildViewById(view, R.id.title_view);
                                    if (titleView != null) {
                                        missingId = R.id.website_icon;
                                        ImageView websiteIcon = ViewBindings.findChildViewById(view, R.id.website_icon);
                                        if (websiteIcon != null) {
                                            missingId = R.id.top_border;
                                            ImageView topBorder = ViewBindings.findChildViewById(view, R.id.top_border);
                                            if (topBorder != null) {
                                                // The binding is created and listeners attached only
                                                // after all ten lookups succeed; on any failure
                                                // binding stays at its previous value.
                                                binding = new MtTelenorForYouLayoutBinding(closeIconView, imageView, messageView, titleView, topBorder);
                                                closeIconView.setOnClickListener(clickListener);
                                                messageView.setOnClickListener(clickListener);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message ends with something
        // like id/title_view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
