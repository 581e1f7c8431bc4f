/*
 * Element model that Gson fills from JSON, mapping the "content" key to content. It builds an
 * MTCountryPickerController with its click listener already assigned, because the controller
 * attaches that listener during bindViews.
 */
package com.quavelia.frontengine.core.elements.mtcountrypicker;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESubmit;

public class MTCountryPicker extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.mt_country_picker_layout;
    }

    @Override
    public final FEElementController createController() {
        MTCountryPickerController controller = new MTCountryPickerController();
        // One listener serves both links. It reads the element and FESubmit that render stored as
        // tags on the clicked view, then submits that form to the element's header URI through the
        // controller's view model.
        controller.clickListener = v -> {
            MTCountryPicker element = (MTCountryPicker) v.getTag(R.id.element);
            FESubmit submit = (FESubmit) v.getTag(R.id.submit);
            controller.viewModel.submitForm(submit, element.header.URI);
        };
        return controller;
    }
}
