/*
 * Renders an FEImageButton: an image and a title placed inside contentLayout according to the
 * element's horizontal alignment and image position. bindViews must run first; it calls initViews,
 * verifies every required child view and builds the binding holding the image and title views.
 * render shows the error view or debug label on every call. Styling, text, image loading,
 * constraints and click wiring run only until the inherited bound flag is set. Placement works by
 * cloning contentLayout's constraints into a ConstraintSet, overriding anchors for the chosen case
 * and applying it back.
 */
package com.quavelia.frontengine.core.elements.feimagebutton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeImageButtonLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEImageButtonController extends FEElementController {

    public FeImageButtonLayoutBinding binding;
    public ImageButtonClickListener clickListener;

    @Override
    public final void render(FEElement element) {
        // Passing any other element type throws ClassCastException. FEImageButton.createController
        // builds this controller for its own type.
        FEImageButton fe = (FEImageButton) element;

        // error
        if (UIHelper.addErrorView(rootView, fe.content.errorInfo)) {
            // bound stays unset here, so a later call whose error check returns false still
            // performs the full render.
            return;
        }

        // debug label
        UIHelper.addDebugLabel(rootView, fe);

        // Everything below runs once per controller. After the first full render, later calls stop
        // here and content changes are not redrawn.
        if (bound) return;
        // background color
        contentLayout.setBackgroundColor(FEColor.resolve(fe.content.backgroundColor));

        // border
        BorderHelper.applyBorders(fe.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

        // content padding
        UIHelper.applyPadding(contentLayout, fe.content.padding);

        // bind data
        TextViewHelper.applyTextInfo(binding.feIbTitle, fe.content.label.textInfo, false);
        // Glide loads the URL asynchronously and sets the result on the image view when it
        // arrives.
        Glide.with(binding.feIbImg.getContext()).load(fe.content.image.imageURL).into(binding.feIbImg);

        // arrange image and text
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.feIbImg.getLayoutParams();
        // widthPercent is a percentage: 25 becomes 0.25, so the image takes a quarter of the
        // parent width.
        params.matchConstraintPercentWidth = (float) fe.content.image.widthPercent / 100;

        ConstraintSet set = new ConstraintSet();
        // Cloning copies the constraints contentLayout already has. Each connect below replaces
        // only the side it names, and any side left untouched keeps its layout value.
        set.clone(contentLayout);

        // horizontalAlign and image.position are compared case-insensitively and must be non-null.
        // "left" pins content to the parent's left edge, "right" pins it to the right edge, and
        // any other value centers it.
        if (fe.content.horizontalAlign.equalsIgnoreCase("left")) {
            // In every alignment group, a position other than top, bottom, right or left matches
            // no branch, so the cloned constraints go back unchanged.
            if (fe.content.image.position.equalsIgnoreCase("top")) {

                // The image takes the parent's top-left corner and the title's top hangs from the
                // image's bottom, stacking the title directly beneath it.
                set.connect(R.id.feIbImg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, R.id.feIbImg, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("bottom")) {

                // This mirrors the top case: the title takes the top-left corner and the image
                // sits under it.
                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                set.connect(R.id.feIbImg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, R.id.feIbTitle, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("right")) {

                // The title starts at the parent's left and the image's left edge follows the
                // title's right edge. Top and bottom anchors on both center each view vertically
                // in the row.
                set.connect(R.id.feIbImg, ConstraintSet.LEFT, R.id.feIbTitle, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("left")) {

                // The image sits at the parent's left and the title follows it. Both are centered
                // vertically by their top and bottom anchors.
                set.connect(R.id.feIbImg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, R.id.feIbImg, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            }
        } else if (!fe.content.horizontalAlign.equalsIgnoreCase("right")) {
            if (fe.content.image.position.equalsIgnoreCase("top")) {

                // Pinning both left and right to the parent centers each view horizontally, and
                // the title is stacked below the image.
                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, R.id.feIbImg, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("bottom")) {

                // Both views are centered horizontally. The title is pinned to the parent's top,
                // and the image's top then follows the title's bottom, so the title comes first.
                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);

                set.connect(R.id.feIbImg, ConstraintSet.TOP, R.id.feIbTitle, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("right")) {

                // Only vertical anchors are set here. The packed chain below supplies horizontal
                // placement and keeps the pair together, centered within the parent's width.
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                // place title and image side by side in this order
                set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, new int[]{R.id.feIbTitle, R.id.feIbImg}, null, ConstraintSet.CHAIN_PACKED);

            } else if (fe.content.image.position.equalsIgnoreCase("left")) {

                // This matches the right case with the chain order reversed, so the image leads
                // and the pair stays centered.
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                // place image and title side by side in this order
                set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, new int[]{R.id.feIbImg, R.id.feIbTitle}, null, ConstraintSet.CHAIN_PACKED);

            }
        } else {
            // Right alignment mirrors the left cases: every horizontal anchor uses right edges, so
            // content hugs the parent's right side.
            if (fe.content.image.position.equalsIgnoreCase("top")) {

                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, R.id.feIbImg, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("bottom")) {

                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, R.id.feIbTitle, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("right")) {

                // The image owns the parent's right edge and the title's right edge attaches to
                // the image's left, placing the title just before it.
                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, R.id.feIbImg, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            } else if (fe.content.image.position.equalsIgnoreCase("left")) {

                // Here the title owns the right edge and the image's right edge attaches to the
                // title's left, so the image sits to its left.
                set.connect(R.id.feIbImg, ConstraintSet.RIGHT, R.id.feIbTitle, ConstraintSet.LEFT, 0);
                set.connect(R.id.feIbImg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbImg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                set.connect(R.id.feIbTitle, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(R.id.feIbTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

            }
        }
        // None of the connections above take effect until the set is applied back to
        // contentLayout.
        set.applyTo(contentLayout);

        // click listener
        binding.feIbImg.setTag(fe);
        // Without a submit action the image gets no click listener and taps do nothing. The tag is
        // set regardless.
        if (fe.content.submit != null) {
            binding.feIbImg.setOnClickListener(clickListener);
        }

        bound = true;
    }


    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // every required view must exist; remember the first one that is missing
        int missingId = 2131296364;
        // Setting missingId before each nested lookup makes the error name the first absent view
        // in this fixed order. Views after it are not checked.
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = R.id.feIbImg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.feIbImg);
                if (imageView != null) {
                    missingId = R.id.feIbTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.feIbTitle);
                    if (titleView != null) {
                        missingId = 2131296598;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            missingId = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                missingId = 2131296940;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                    // Only the image and title are kept in the binding; the other
                                    // lookups serve as presence checks.
                                    binding = new FeImageButtonLayoutBinding(imageView, titleView);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's package:type/name form for the message. The failure is
        // thrown rather than leaving binding unset.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
