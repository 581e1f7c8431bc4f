/*
 * ViewPager adapter that builds one page per entry in carousel.content.buttons, each a gradient
 * button with a top and a bottom label. The controller fills every public field before setAdapter.
 * getCount and instantiateItem read carousel directly, so the button list must not be null. Clicks
 * go to a CarouselClickListener built with 1, which gets the carousel, the view model and the
 * button's submit data from tags on the button.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class CarouselAdapter extends PagerAdapter {

    public MTAddOnCarousel carousel;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Fraction of the pager width each page takes, returned for every position by getPageWidth;
     * values below 1 let neighbouring buttons show beside the current one.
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
        View view = inflater.inflate(R.layout.mt_add_on_carousel_button, container, false);
        ConstraintLayout button = view.findViewById(R.id.carouselButton);
        button.setOnClickListener(new CarouselClickListener(1));

        // Left, top and bottom padding come from the button's own values converted from dp, while
        // the right side is a fixed 8 dp.
        button
                .setPadding((int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.left, context),
                (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.top, context),
                (int) UIHelper.dpToPx(8, context),
                (int) UIHelper.dpToPx(carousel.content.buttons.get(position).padding.bottom, context));

        // TOP_BOTTOM paints index 0 at the top, so gradientColorTop must stay first.
        int[] colors = {
                FEColor.resolve(carousel.content.buttons.get(position).gradientColorTop),
                FEColor.resolve(carousel.content.buttons.get(position).gradientColorBottom)
        };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(UIHelper.dpToPx(carousel.content.buttons.get(position).cornerRadius, button.getContext()));
        button.setBackground(gradientDrawable);
        // These tags are how the shared click listener finds its data, since it is built with only
        // a number.
        button.setTag(R.id.tag_fecarousel, carousel);
        button.setTag(R.id.tag_femodel, viewModel);
        button.setTag(R.id.tag_fesubmit, carousel.content.buttons.get(position).submit);

        TextView labelTop = button.findViewById(R.id.carousel_button_title);
        TextViewHelper.applyTextInfo(labelTop, carousel.content.buttons.get(position).labelTop.textInfo, false);

        TextView labelBottom = button.findViewById(R.id.carousel_button_description);
        TextViewHelper.applyTextInfo(labelBottom, carousel.content.buttons.get(position).labelBottom.textInfo, false);

        // The page is added before returning. destroyItem removes it again, and isViewFromObject
        // works because the returned key is the view itself.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
