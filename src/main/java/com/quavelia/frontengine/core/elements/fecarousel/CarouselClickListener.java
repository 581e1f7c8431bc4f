/*
 * Turns a click on a carousel image into a form submission. It reads the element, view model and
 * submit action back from the clicked view's tags, then calls submitForm with that action and the
 * element header's URI. The type fixed at construction selects which element class the carousel
 * tag is cast to, and an unknown type does nothing.
 */
package com.quavelia.frontengine.core.elements.fecarousel;

import android.view.View;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.mtaddoncarousel.MTAddOnCarousel;
import com.quavelia.frontengine.core.elements.mtaddoncarousel2.MTAddOnCarousel2;
import com.quavelia.frontengine.core.main.FEContentViewModel;

public final class CarouselClickListener implements View.OnClickListener {
    // 0: FECarousel, 1: MTAddOnCarousel, 2: MTAddOnCarousel2
    public final int type;

    public CarouselClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Every branch reads the same tag IDs, so the element stored under tag_fecarousel must
        // match this type or the cast throws ClassCastException.
        switch (type) {
            case 0: {
                FECarousel fe = (FECarousel) view.getTag(R.id.tag_fecarousel);
                FEContentViewModel model = (FEContentViewModel) view.getTag(R.id.tag_femodel);
                FESubmit submit = (FESubmit) view.getTag(R.id.tag_fesubmit);

                // A view without these tags yields null here and throws.
                model.submitForm(submit, fe.header.URI);
                return;
            }
            case 1: {
                MTAddOnCarousel fe = (MTAddOnCarousel) view.getTag(R.id.tag_fecarousel);
                FEContentViewModel model = (FEContentViewModel) view.getTag(R.id.tag_femodel);
                FESubmit submit = (FESubmit) view.getTag(R.id.tag_fesubmit);

                model.submitForm(submit, fe.header.URI);
                return;
            }
            case 2: {
                MTAddOnCarousel2 fe = (MTAddOnCarousel2) view.getTag(R.id.tag_fecarousel);
                FEContentViewModel model = (FEContentViewModel) view.getTag(R.id.tag_femodel);
                FESubmit submit = (FESubmit) view.getTag(R.id.tag_fesubmit);

                model.submitForm(submit, fe.header.URI);
                return;
            }
            default:
                return;
        }
    }
}
