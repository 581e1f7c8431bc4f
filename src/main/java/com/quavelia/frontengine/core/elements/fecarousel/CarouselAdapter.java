/*
 * Supplies ViewPager pages from a carousel element's image list. It inflates one item view per
 * image and loads the image URL with Glide over a placeholder background color. Each image view
 * carries the carousel, the view model and that image's submit action as tags, which
 * CarouselClickListener reads back on click. Its public fields must be set before the pager uses
 * the adapter.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.main.FEContentViewModel;

public class CarouselAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public FECarousel carousel;
    /**
     * Fraction of the pager width that every page takes; below 1, neighbouring pages show beside
     * the current one.
     */
    public float imageWidthRatio;
    public FEContentViewModel viewModel;

    @Override
    public final int getCount() {
        return carousel.content.carousel.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final float getPageWidth(int position) {
        return imageWidthRatio;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fe_carousel_item_layout, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setOnClickListener(new CarouselClickListener(0));
        imageView.setBackgroundColor(FEColor.resolve(carousel.content.carousel.placeholderBackgroundColor));
        Glide.with(imageView.getContext())
                .load(carousel.content.carousel.images.get(position).imageURL)
                .into(imageView);
        imageView.setTag(R.id.tag_fecarousel, carousel);
        imageView.setTag(R.id.tag_femodel, viewModel);
        imageView.setTag(R.id.tag_fesubmit, carousel.content.carousel.images.get(position).submit);
        // The page is attached here and detached in destroyItem, and the returned view is also the
        // key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
