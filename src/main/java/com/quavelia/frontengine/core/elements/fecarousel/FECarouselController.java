/*
 * Renders a carousel element as a ViewPager of image pages. bindViews runs first, initialising the
 * base views and finding the pager. render returns early when UIHelper.addErrorView reports true.
 * Otherwise it adds a debug label and, only while bound is false, styles the content layout and
 * configures the pager with a new CarouselAdapter.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FECarouselController extends FEElementController {

    public ViewPager viewPager;

    @Override
    public final void render(FEElement element) {
        FECarousel elementModel = (FECarousel) element;

        if (UIHelper.addErrorView(super.rootView, elementModel.content.errorInfo))
            return;

        UIHelper.addDebugLabel(super.rootView, elementModel);

        // bound is set at the end of this block, so later renders skip rebuilding the adapter and
        // pager settings.
        if (!super.bound) {

            super.contentLayout.setBackgroundColor(FEColor.resolve(elementModel.content.backgroundColor));

            BorderHelper.applyBorders(
                    elementModel.content.border,
                    super.leftBorder,
                    super.topBorder,
                    super.rightBorder,
                    super.bottomBorder);

            UIHelper.applyPadding(super.contentLayout, elementModel.content.padding);

            //Carousel
            Context context = super.rootView.getContext();

            CarouselAdapter adapter = new CarouselAdapter();
            adapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            adapter.carousel = elementModel;
            adapter.viewModel = super.viewModel;
            // Ratio of the image width in pixels to the screen width; if dpToPx gives 600 and
            // screenWidth is 1080, each page takes about 0.56 of the pager width.
            adapter.imageWidthRatio = UIHelper.dpToPx(elementModel.content.carousel.imagesWidth, context) / FrontEngine.instance.screenWidth;
            //Adjust height
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            // The height is written into the pager's existing params object rather than passed
            // back through setLayoutParams.
            params.height = (int) UIHelper.dpToPx(elementModel.content.carousel.imagesHeight, super.rootView.getContext());
            viewPager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one instantiated.
            viewPager.setOffscreenPageLimit(3);
            // With clipping off, pages still draw inside the side padding set below, which equals
            // the gap between pages.
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin((int) UIHelper.dpToPx(elementModel.content.carousel.paddingBetweenImages, super.rootView.getContext()));
            viewPager.setPadding(
                    (int) UIHelper.dpToPx(elementModel.content.carousel.paddingBetweenImages, super.rootView.getContext()),
                    0,
                    (int) UIHelper.dpToPx(elementModel.content.carousel.paddingBetweenImages, super.rootView.getContext()),
                    0
            );

            super.bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        super.initViews(viewModel, view);
        //Carousel
        viewPager = view.findViewById(R.id.fe_carousel_view_pager);
    }
}
