/*
 * ViewPager adapter for the second add-on carousel. Each page is a clipped gradient card with an
 * optional discount badge, a title, a description, a price and a call-to-action label.
 * instantiateItem first checks six child views in a fixed order and, before any styling, throws
 * naming the first missing one. Clicks go to a CarouselClickListener built with 2, which finds the
 * carousel, the view model and the submit data through tags. Sizes read from the button data pass
 * through dpToPx, while right-side margins are a fixed 10 dp.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class CarouselAdapter extends PagerAdapter {

    public MTAddOnCarousel2 carousel;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Fraction of the pager width per page; set by the controller and returned for every position.
     */
    public float pageWidthRatio;
    public FEContentViewModel viewModel;


    @Override
    public final int getCount() {
        return carousel.content.buttons.size();
    }

    @Override
    public final float getPageWidth(int position) {
        return pageWidthRatio;
    }

    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.mt_add_on_carousel_button2, container, false);
        // Looks up the required views; the first missing one is reported by its ID.
        int missingId = R.id.carousel_button_description;
        // Lookups run in the order description, call to action, discount, price, button, title;
        // missingId is updated just before each one, so it names the lookup that returned null.
        TextView labelBottom = ViewBindings.findChildViewById(view, R.id.carousel_button_description);
        if (labelBottom != null) {
            missingId = R.id.carousel_button_cta;
            TextView cta = ViewBindings.findChildViewById(view, R.id.carousel_button_cta);
            if (cta != null) {
                missingId = R.id.carousel_button_discount;
                TextView discount = ViewBindings.findChildViewById(view, R.id.carousel_button_discount);
                if (discount != null) {
                    missingId = R.id.carousel_button_price;
                    TextView price = ViewBindings.findChildViewById(view, R.id.carousel_button_price);
                    if (price != null) {
                        missingId = R.id.carouselButton;
                        ConstraintLayout button = ViewBindings.findChildViewById(view, R.id.carouselButton);
                        if (button != null) {
                            missingId = R.id.carousel_button_title;
                            TextView labelTop = ViewBindings.findChildViewById(view, R.id.carousel_button_title);
                            if (labelTop != null) {
                                LinearLayout rootLayout = (LinearLayout) view;
                                // The listener holds only the number 2 and reads everything else
                                // from the tags set below, so those tags must stay on the same
                                // view that gets the listener.
                                button.setOnClickListener(new CarouselClickListener(2));

                                int[] colors = new int[2];
                                // TOP_BOTTOM paints index 0 at the top and index 1 at the bottom.
                                colors[0] = FEColor.resolve(carousel.content.buttons.get(position).gradientColorTop);
                                colors[1] = FEColor.resolve(carousel.content.buttons.get(position).gradientColorBottom);

                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                                gradientDrawable.setCornerRadius(UIHelper.dpToPx(carousel.content.buttons.get(position).cornerRadius, button.getContext()));
                                button.setBackground(gradientDrawable);
                                // Using the background as outline and clipping to it keeps child
                                // views inside the gradient's rounded corners.
                                button.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                button.setClipToOutline(true);
                                button.setTag(R.id.tag_fecarousel, carousel);
                                button.setTag(R.id.tag_femodel, viewModel);
                                button.setTag(R.id.tag_fesubmit, carousel.content.buttons.get(position).submit);


                                ButtonData buttonData = carousel.content.buttons.get(position);

                                // The discount badge is optional; when buttonData.discount is null
                                // the view is left as inflated. Its horizontal padding follows the
                                // button's left and right padding, with a fixed 10 dp top and
                                // bottom.
                                LabelWithBackground labelWithBackground = buttonData.discount;
                                if (labelWithBackground != null) {
                                    TextViewHelper.applyTextInfo(discount, labelWithBackground.textInfo, false);
                                    discount.setBackgroundColor(FEColor.resolve(buttonData.discount.backgroundColor));
                                    discount.setPadding(
                                            (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context),
                                            (int) UIHelper.dpToPx(10, context),
                                            (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.right, context),
                                            (int) UIHelper.dpToPx(10, context));
                                }

                                // Title, description, price and call to action each get a left
                                // margin equal to the button's left padding and a fixed 10 dp
                                // right margin, so their left edges line up. The LayoutParams are
                                // changed in place, before the page is added to the container.
                                TextViewHelper.applyTextInfo(labelTop, buttonData.labelTop.textInfo, false);
                                ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) labelTop.getLayoutParams();
                                titleLayoutParams.leftMargin = (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context);
                                titleLayoutParams.rightMargin = (int) UIHelper.dpToPx(10, context);

                                TextViewHelper.applyTextInfo(labelBottom, buttonData.labelBottom.textInfo, false);
                                ConstraintLayout.LayoutParams descriptionLayoutParams = (ConstraintLayout.LayoutParams) labelBottom.getLayoutParams();
                                descriptionLayoutParams.leftMargin = (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context);
                                descriptionLayoutParams.rightMargin = (int) UIHelper.dpToPx(10, context);

                                TextViewHelper.applyTextInfo(price, buttonData.price.textInfo, true);
                                ConstraintLayout.LayoutParams priceLayoutParams = (ConstraintLayout.LayoutParams) price.getLayoutParams();
                                priceLayoutParams.leftMargin = (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context);
                                priceLayoutParams.rightMargin = (int) UIHelper.dpToPx(10, context);

                                TextViewHelper.applyTextInfo(cta, buttonData.callToAction.textInfo, false);
                                // Center alignment is set after applyTextInfo, so it overrides any
                                // alignment that call applied.
                                cta.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                                ConstraintLayout.LayoutParams ctaLayoutParams = (ConstraintLayout.LayoutParams) cta.getLayoutParams();
                                ctaLayoutParams.leftMargin = (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context);
                                ctaLayoutParams.rightMargin = (int) UIHelper.dpToPx(10, context);
                                // Only the call to action gets a bottom margin, taken from the
                                // button's bottom padding.
                                ctaLayoutParams.bottomMargin = (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.bottom, context);
                                cta.setPadding((int) UIHelper.dpToPx(0, context), (int) UIHelper.dpToPx(16, context), (int) UIHelper.dpToPx(0, context), (int) UIHelper.dpToPx(16, context));

                                // The call-to-action background is a separate rounded drawable
                                // with the resolved color and 6 dp corners. Its white stroke is 2
                                // pixels wide, since setStroke takes pixels and no dpToPx is
                                // applied.
                                GradientDrawable ctaBackground = new GradientDrawable();
                                ctaBackground.setColor(FEColor.resolve(buttonData.callToAction.backgroundColor));
                                ctaBackground.setCornerRadius(UIHelper.dpToPx(6, context));
                                ctaBackground.setStroke(2, Color.WHITE);
                                cta.setBackground(ctaBackground);

                                // The page is added only after every required child was found;
                                // when one is missing nothing is added and the exception below is
                                // thrown instead.
                                container.addView(view);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a readable name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed and
        // compared directly.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
