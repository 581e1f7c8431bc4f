/*
 * Renders the second add-on carousel as a ViewPager of card pages built by this package's
 * CarouselAdapter. bindViews binds the layout and must run before render, which reads
 * binding.carouselPager. On the first render without an error, render styles the container and
 * sets the pager height from buttonsHeight. It then attaches the adapter with a page width ratio
 * computed from the button width, the screen width and the paddings. Later calls skip that setup
 * while bound is true.
 */
package com.quavelia.frontengine.core.elements.mtaddoncarousel2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelia.frontengine.core.databinding.MtAddonCarouselLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTAddOnCarousel2Controller extends FEElementController {

    public MtAddonCarouselLayoutBinding binding;

    @Override
    public final void render(FEElement element) {
        MTAddOnCarousel2 carousel = (MTAddOnCarousel2) element;

        // An error view returns early and leaves bound false, so setup is retried on the next
        // render.
        if (UIHelper.addErrorView(rootView, carousel.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, carousel);


        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(carousel.content.backgroundColor));
            BorderHelper.applyBorders(carousel.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, carousel.content.padding);
            ConstraintLayout.LayoutParams pagerLayoutParams = (ConstraintLayout.LayoutParams) binding.carouselPager.getLayoutParams();
            pagerLayoutParams.height = (int) UIHelper.dpToPx(carousel.content.carousel.buttonsHeight, rootView.getContext());

            CarouselAdapter carouselAdapter = new CarouselAdapter();
            carouselAdapter.context = rootView.getContext();
            carouselAdapter.inflater = (LayoutInflater) carouselAdapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            carouselAdapter.carousel = carousel;
            carouselAdapter.viewModel = viewModel;
            float buttonWidth = UIHelper.dpToPx(carousel.content.carousel.buttonsWidth, carouselAdapter.context);
            float screenWidth = FrontEngine.instance.screenWidth;
            // padding sums the container's left and right padding in dp; the sum with twice
            // paddingBetweenButtons is converted in one call. Example, if dpToPx scales by 2:
            // buttonsWidth 150 gives 300 px; paddingBetweenButtons 10 and padding 20 + 20 give
            // dpToPx(60) = 120 px. On a 720 px screen the ratio is 300 / 600 = 0.5, so about two
            // cards share the pager width.
            int padding = (carousel.content.padding.left + carousel.content.padding.right);
            float betweenButtonsPadding = UIHelper.dpToPx(carousel.content.carousel.paddingBetweenButtons * 2 + padding, carouselAdapter.context);
            // Share of the pager width that one button takes.
            float pageWidthRatio = buttonWidth / (screenWidth - betweenButtonsPadding);
            carouselAdapter.pageWidthRatio = pageWidthRatio;
            binding.carouselPager.setAdapter(carouselAdapter);
            // Three pages on each side stay attached, so narrow neighbouring cards are not rebuilt
            // on every swipe.
            binding.carouselPager.setOffscreenPageLimit(3);
            binding.carouselPager.setClipToPadding(false);
            // Page margin and side padding both equal paddingBetweenButtons; with clipToPadding
            // off, neighbouring cards show inside that padding.
            binding.carouselPager.setPageMargin((int) UIHelper.dpToPx(carousel.content.carousel.paddingBetweenButtons, rootView.getContext()));
            binding.carouselPager.setPadding((int) UIHelper.dpToPx(carousel.content.carousel.paddingBetweenButtons, rootView.getContext()), 0,
                    (int) UIHelper.dpToPx(carousel.content.carousel.paddingBetweenButtons, rootView.getContext()), 0);

            bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel contentViewModel, View rootView) {
        initViews(contentViewModel, rootView);
        this.binding = MtAddonCarouselLayoutBinding.bind(rootView);

    }
}
