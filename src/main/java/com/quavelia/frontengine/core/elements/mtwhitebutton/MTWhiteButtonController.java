/*
 * Draws a white, framed button with a one-line label and an image to its right. bindViews finds
 * the layout's views, keeps the container, image and label in binding and makes the container the
 * only clickable view. render then applies background, borders, padding and widths, builds the
 * rounded white frame, rewires the image constraints and loads the image from its URL. bindViews
 * must come before render, since render uses binding, and clickListener must be assigned before
 * bindViews.
 */
package com.quavelia.frontengine.core.elements.mtwhitebutton;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtWhiteButtonLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTWhiteButtonController extends FEElementController {

    /**
     * Null until bindViews finds all eight required views; render dereferences it without a check.
     */
    public MtWhiteButtonLayoutBinding binding;

    /**
     * Assigned by MTWhiteButton.createController; bindViews attaches it to the container only.
     */
    public CommonClickListener clickListener;

    @Override
    public final void render(FEElement element) {
        MTWhiteButton mtWhiteButton = (MTWhiteButton) element;

        // An error view ends rendering before bound is set, so the next call without an error does
        // the full setup.
        if(UIHelper.addErrorView(rootView, mtWhiteButton.content.errorInfo)) {
            return;
        }

        UIHelper.addDebugLabel(rootView, mtWhiteButton);

        // Runs once per controller; the flag set at the end makes later calls redo only the error
        // check and debug label.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(mtWhiteButton.content.backgroundColor));
            BorderHelper.applyBorders(mtWhiteButton.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

            UIHelper.applyPadding(contentLayout, mtWhiteButton.content.padding);

            // The container's width follows content.size and the label's follows
            // label.widthPercent, both passed to setPercentWidth.
            UIHelper.setPercentWidth(binding.container, mtWhiteButton.content.size);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.WHITE);
            // The frame has 3dp corners and a 1dp stroke in frameColor; the (int) cast truncates
            // the stroke's pixel width, so 2.625 becomes 2.
            shape.setCornerRadius(UIHelper.dpToPx(3.0F, rootView.getContext()));
            shape.setStroke((int) UIHelper.dpToPx(1.0F, rootView.getContext()), FEColor.resolve(mtWhiteButton.content.frameColor));


            binding.container.setBackground(shape);

            UIHelper.setPercentWidth(binding.buttonLabel, mtWhiteButton.content.label.widthPercent);

            // Passing false as the third argument differs from the profile card, which passes the
            // element's own htmlText flag.
            TextViewHelper.applyTextInfo(binding.buttonLabel, mtWhiteButton.content.label.textInfo, false);
            // Text longer than one line is cut to a single line.
            binding.buttonLabel.setMaxLines(1);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentLayout);

            // This overwrites the model's image position, so whatever the JSON said, the element
            // now reports right.
            mtWhiteButton.content.image.position = "right";

            // The image sits right of the label, vertically centered in the parent
            constraintSet.connect(R.id.image_view, ConstraintSet.LEFT, R.id.button_label, ConstraintSet.RIGHT, 0);
            constraintSet.connect(R.id.image_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(R.id.image_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.image_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            // The clone taken from contentLayout keeps all other constraints, so only the image's
            // four edges change here.
            constraintSet.applyTo(contentLayout);

            // The URL goes to Glide as given, with no crop, unlike the circle-cropped profile
            // picture.
            Glide.with(binding.imageView.getContext()).load(mtWhiteButton.content.image.imageURL).into(binding.imageView);

            // Only the container is tagged, matching the one listener bindViews attached.
            binding.container.setTag(R.id.submit_holder, mtWhiteButton.content.submit);
            binding.container.setTag(R.id.view_model_holder, mtWhiteButton);
            bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel feContentViewModel, View view) {
        initViews(feContentViewModel, view);

        // Each lookup stores its id first, so the exception below names the first missing
        // view. All eight views are required, though the binding keeps only three.
        int missingId = R.id.bottom_border;
        ImageView bottomBorder = ViewBindings.findChildViewById(view, R.id.bottom_border);
        if (bottomBorder != null) {
            missingId = R.id.container;
            ConstraintLayout mtWhiteButtonContainer = ViewBindings.findChildViewById(view, R.id.container);
            if (mtWhiteButtonContainer != null) {
                missingId = R.id.content_layout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                if (constraintLayout != null) {
                    missingId = R.id.image_view;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                    if (imageView != null) {
                        missingId = R.id.button_label;
                        TextView buttonLabel = ViewBindings.findChildViewById(view, R.id.button_label);
                        if (buttonLabel != null) {
                            missingId = R.id.left_border;
                            ImageView leftBorder = ViewBindings.findChildViewById(view, R.id.left_border);
                            if (leftBorder != null) {
                                missingId = R.id.right_border;
                                ImageView rightBorder = ViewBindings.findChildViewById(view, R.id.right_border);
                                if (rightBorder != null) {
                                    missingId = R.id.top_border;
                                    ImageView topBorder = ViewBindings.findChildViewById(view, R.id.top_border);
                                    if (topBorder != null) {
                                        // Binding and listener are set only after every lookup
                                        // passes; any miss falls through to the exception with the
                                        // last stored id.
                                        this.binding = new MtWhiteButtonLayoutBinding(mtWhiteButtonContainer, imageView, buttonLabel);
                                        mtWhiteButtonContainer.setOnClickListener(clickListener);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name has the package:type/entry form, such as one ending in id/button_label
        // when the label is the first view missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
