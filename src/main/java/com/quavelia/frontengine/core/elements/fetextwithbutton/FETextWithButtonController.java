/*
 * Lays out and styles an element made of two text labels and a tappable image inside one
 * constraint layout. bindViews looks up the three views and attaches the click listener.
 * FETextWithButton.createController assigns that listener before it returns the controller, so the
 * assignment happens before bindViews. render then applies the background, borders and padding,
 * rewires the constraints so the image sits at the left or right edge, splits the width by
 * percentages and fills in the texts and the image. The styling runs once per controller, guarded
 * by the inherited bound flag.
 */
package com.quavelia.frontengine.core.elements.fetextwithbutton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FETextWithButtonController extends FEElementController {

    public TextView leftLabelTextView;
    public TextView rightLabelTextView;
    public ImageView imageView;
    public CommonClickListener clickListener;

    @Override
    public final void bindViews(FEContentViewModel model, View view) {
        initViews(model, view);
        leftLabelTextView = view.findViewById(R.id.leftLabelTextView);
        rightLabelTextView = view.findViewById(R.id.rightLabelTextView);
        imageView = view.findViewById(R.id.imageView);
        
        // The same listener instance handles every tap on the image and receives the tapped view,
        // which render tags with the element.
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public final void render(FEElement element) {
        FETextWithButton textWithButton = (FETextWithButton) element;

        // When the content carries error info, the error view replaces normal rendering and render
        // returns before the styling block, so bound is not set.
        if (UIHelper.addErrorView(rootView, textWithButton.content.errorInfo)) {
            return;
        }

        UIHelper.addDebugLabel(rootView, element);

        // Everything below runs only on the first render that gets past the error check; later
        // calls only repeat the error check and the debug label.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(textWithButton.content.backgroundColor));
            BorderHelper.applyBorders(textWithButton.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, textWithButton.content.padding);

            ConstraintSet set = new ConstraintSet();
            // Cloning copies the layout's current constraints, so the connections below are added
            // on top of them and take effect together at applyTo.
            set.clone(contentLayout);

            // Only the value "left", in any case, puts the image first; every other position, such
            // as "right", takes the else branch and pins the image to the right edge.
            if (textWithButton.content.image.position.equalsIgnoreCase("left")) {
                //imageView
                set.connect(R.id.imageView, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.imageView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.imageView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                //leftLabel
                set.connect(R.id.leftLabelTextView, ConstraintSet.LEFT, R.id.imageView, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(textWithButton.content.columnPadding, rootView.getContext()));

                //rightLabel
                set.connect(R.id.rightLabelTextView, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            } else {
                //imageView
                set.connect(R.id.imageView, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(textWithButton.content.columnPadding, rootView.getContext()));
                set.connect(R.id.imageView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.imageView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                //leftLabel
                set.connect(R.id.leftLabelTextView, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);

                //rightLabel
                set.connect(R.id.rightLabelTextView, ConstraintSet.RIGHT, R.id.imageView, ConstraintSet.LEFT, 0);
            }

            // Left label view
            set.connect(R.id.leftLabelTextView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.connect(R.id.leftLabelTextView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            // The two labels point at each other, forming a horizontal chain between the image and
            // the opposite parent edge in either branch.
            set.connect(R.id.leftLabelTextView, ConstraintSet.RIGHT, R.id.rightLabelTextView, ConstraintSet.LEFT, 0);

            // Right label view
            set.connect(R.id.rightLabelTextView, ConstraintSet.LEFT, R.id.leftLabelTextView, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(textWithButton.content.columnPadding, rootView.getContext()));
            set.connect(R.id.rightLabelTextView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set.connect(R.id.rightLabelTextView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                
            set.applyTo(contentLayout);


            int leftWidth = textWithButton.content.labelLeft.widthPercent;
            UIHelper.setPercentWidth(imageView, textWithButton.content.image.widthPercent);

            // Left label view
            UIHelper.setPercentWidth(leftLabelTextView, leftWidth);
            TextViewHelper.applyTextInfo(leftLabelTextView, textWithButton.content.labelLeft.textInfo, false);
            // Right label view
            int rightWidth = 100 - leftWidth - textWithButton.content.image.widthPercent;
            // The right label takes the width the left label and the image leave: with labelLeft
            // at 40 and the image at 25 percent, it gets 100 minus 40 minus 25, which is 35.
            UIHelper.setPercentWidth(rightLabelTextView, rightWidth);
            // The right label also gets columnPadding as left padding, in addition to the margin
            // set in the constraints.
            rightLabelTextView.setPadding((int) UIHelper.dpToPx(textWithButton.content.columnPadding, rootView.getContext()), 0, 0, 0);
            TextViewHelper.applyTextInfo(rightLabelTextView, textWithButton.content.labelRight.textInfo, false);

            // ImageView
            ImageHelper.loadImage(imageView, textWithButton.content.image.imageURL);
            // The element and its image submit flag are stored as tags on the image view, the same
            // view the tap listener receives.
            imageView.setTag(R.id.fe_element_tag_id, textWithButton);
            imageView.setTag(R.id.fe_element_is_submitted, textWithButton.content.image.submit);

            FESeparator separator = textWithButton.content.separator;
            if (separator != null) {
                // A separator is added only when the content defines one.
                UIHelper.addSeparator(rootView, contentLayout, separator);
            }

            bound = true;
        }
    }
}
