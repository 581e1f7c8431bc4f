/*
 * Binds and fills the view tree for an MTBigOffer element. bindViews must run first: it checks
 * that every required child view exists, throws on the first one missing, and keeps five of them
 * in binding. render then uses binding and the inherited views to apply the element's background,
 * borders, padding, image and four text blocks. The inherited bound flag limits that styling to
 * one pass per controller, though the error and debug steps run on every call.
 */
package com.quavelia.frontengine.core.elements.mtbigoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.quavelia.frontengine.core.databinding.MtBigOfferLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTBigOfferController extends FEElementController {
    /**
     * Set only when every lookup in bindViews succeeds; render dereferences it, so calling render
     * before a successful bindViews throws a NullPointerException.
     */
    public MtBigOfferLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View root) {
        // Base-class setup runs before any lookup, so it has already happened even when a lookup
        // below throws.
        initViews(viewModel, root);

        // Look up the required child views; a missing one is reported by its resource name
        int id = 2131296364;
        // Before each check, id is set to the view about to be checked, so on failure it still
        // holds the ID of the first missing view; the checks run in a fixed order and stop at the
        // first failure.
        if (ViewBindings.findChildViewById(root, 2131296364) != null) {
            id = 2131296438;
            if (ViewBindings.findChildViewById(root, 2131296438) != null) {
                id = 2131296446;
                TextView currencyView = ViewBindings.findChildViewById(root, 2131296446);
                if (currencyView != null) {
                    id = 2131296572;
                    ImageView imageView = ViewBindings.findChildViewById(root, 2131296572);
                    if (imageView != null) {
                        id = 2131296592;
                        TextView labelView = ViewBindings.findChildViewById(root, 2131296592);
                        if (labelView != null) {
                            id = 2131296598;
                            if (ViewBindings.findChildViewById(root, 2131296598) != null) {
                                id = 2131296768;
                                TextView priceView = ViewBindings.findChildViewById(root, 2131296768);
                                if (priceView != null) {
                                    id = 2131296769;
                                    TextView priceTitleView = ViewBindings.findChildViewById(root, 2131296769);
                                    if (priceTitleView != null) {
                                        id = 2131296789;
                                        if (ViewBindings.findChildViewById(root, 2131296789) != null) {
                                            ConstraintLayout layout = (ConstraintLayout) root;
                                            id = 2131296940;
                                            if (ViewBindings.findChildViewById(root, 2131296940) != null) {
                                                // Only five of the looked-up views go into the
                                                // binding; the other lookups only prove that those
                                                // views exist.
                                                binding = new MtBigOfferLayoutBinding(currencyView, imageView,
                                                        labelView, priceView, priceTitleView);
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
        // Reached only when a lookup returned null; id then names that view, and its resource name
        // goes into the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement e) {
        MTBigOffer element = (MTBigOffer) e;

        // Error View
        if (UIHelper.addErrorView(rootView, element.content.errorInfo)) return;

        // Debug mode
        UIHelper.addDebugLabel(rootView, element);

        // An error view ends the call before this check. Once bound is true, the styling below is
        // skipped, so a different element passed to a later render does not restyle the views.
        if (bound) return;

        // Background color
        contentLayout.setBackgroundColor(FEColor.resolve(element.content.backgroundColor));
        // Borders
        BorderHelper.applyBorders(
                element.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );
        // Padding
        UIHelper.applyPadding(contentLayout, element.content.padding);
        // Image
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
        // Dividing by 100f turns a percent into the fraction that matchConstraintPercentWidth
        // expects: 40 becomes 0.4f, whereas 40 / 100 in integer arithmetic would give 0. The
        // params object is changed in place.
        params.matchConstraintPercentWidth = element.content.image.widthPercent / 100f;
        // Glide loads the URL asynchronously, tied to the image view's context, and sets the
        // result into the view when it arrives.
        Glide.with(binding.imageView.getContext()).
                load(element.content.image.imageURL).
                into(binding.imageView);
        // Label
        TextViewHelper.applyTextInfo(
                binding.labelView,
                element.content.label.textInfo,
                element.content.label.htmlText
        );
        // Price title
        TextViewHelper.applyTextInfo(
                binding.priceTitleView,
                element.content.priceTitle.textInfo,
                false
        );
        // Price
        TextViewHelper.applyTextInfo(
                binding.priceView,
                element.content.price.textInfo,
                false
        );
        // Currency
        TextViewHelper.applyTextInfo(
                binding.currencyView,
                element.content.currency.textInfo,
                false
        );

        // Set last, so a call that returned early at the error view leaves bound false, and the
        // next call still applies the full styling.
        bound = true;
    }
}
