/*
 * Handles clicks on action links. It reads the FEActionLink that render stored on the view under
 * R.id.tag_bound_element, then submits that link's submit data and header URI through the
 * controller's view model.
 */
package com.quavelia.frontengine.core.elements.feactionlink;

import android.view.View;

import com.quavelia.frontengine.core.R;

public final class ActionLinkClickListener implements View.OnClickListener {
    public final FEActionLinkController controller;

    public ActionLinkClickListener(FEActionLinkController controller) {
        this.controller = controller;
    }

    /** Called when a view has been clicked. */
    @Override
    public final void onClick(View view) {
        FEActionLink tag = (FEActionLink) view.getTag(R.id.tag_bound_element);
        controller.viewModel.submitForm(tag.content.submit, tag.header.URI);
    }
}
