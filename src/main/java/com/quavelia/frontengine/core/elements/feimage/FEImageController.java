/*
 * Renders an FEImage into its inflated layout. bindViews must run first: it calls initViews,
 * checks that every required child view exists and builds the binding that render reads. render
 * shows the error view or debug label on every call. The background, borders, padding, image,
 * sizing and click wiring are applied only until the inherited bound flag is set. The element is
 * stored as the image view's tag so the shared ImageClickListener can read it back on a click.
 */
package com.quavelia.frontengine.core.elements.feimage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeImageLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEImageController extends FEElementController {

    public FeImageLayoutBinding binding;
    public ImageClickListener clickListener;

    @Override
    public final void render(FEElement element) {
        FEImage fe = (FEImage) element;

        // error
        if (UIHelper.addErrorView(rootView, fe.content.errorInfo)) {
            // Returning here leaves bound unset, so a later call whose error check returns false
            // still does the full render.
            return;
        }

        // debug label
        UIHelper.addDebugLabel(rootView, fe);

        // After the first full render, later calls stop here, so content changes past this point
        // are not redrawn.
        if (bound) return;
        // background color
        contentLayout.setBackgroundColor(FEColor.resolve(fe.content.backgroundColor));

        // border
        BorderHelper.applyBorders(fe.content.border, leftBorder, topBorder, rightBorder, bottomBorder);

        // content padding
        UIHelper.applyPadding(contentLayout, fe.content.padding);

        // bind data
        if (binding.feIbImg.getDrawable() == null) {
            // An image already showing is not requested again.
            ImageHelper.loadImage(binding.feIbImg, fe.content.image.imageURL);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.feIbImg.getLayoutParams();
        // The cast makes the division floating-point: a size of 40 gives 0.4, so the image spans
        // 40% of the parent width.
        params.matchConstraintPercentWidth = (float) fe.content.image.size / 100;

        if (!TextUtils.isEmpty(fe.content.ratio)) {
            params.height = 0;
            // A ratio of "1.5" yields "H,1.5:1", so height is derived from width and width is 1.5
            // times height. Height 0 lets the constraint compute it.
            params.dimensionRatio = "H," + fe.content.ratio + ":1";
        } else {
            // Without a ratio the view sizes itself to the drawable's own aspect.
            binding.feIbImg.setAdjustViewBounds(true);
        }

        // click listener
        binding.feIbImg.setTag(fe);
        binding.feIbImg.setOnClickListener(clickListener);

        bound = true;
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // every required view must exist; remember the first one that is missing
        int missingId = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = R.id.feIbImg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.feIbImg);
                if (imageView != null) {
                    missingId = 2131296598;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                        missingId = 2131296789;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                            missingId = 2131296940;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                binding = new FeImageLayoutBinding(imageView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its resource name for the message. bindViews fails
        // with a NullPointerException instead of leaving a partial binding.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
