package com.quavelia.frontengine.core.elements.feredirect;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

/**
 * Redirect element. Its controller submits the element's form as soon as it is rendered.
 */
public class FERedirect extends FEElement {
    /**
     * Gson fills this from the "content" key. The controller reads its submit data to send the
     * redirect.
     */
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_element_redirect;
    }

    /**
     * Each call returns a fresh controller, so controller state is never shared between elements.
     */
    @Override
    public final FEElementController createController() {
        return new FERedirectController();
    }
}
