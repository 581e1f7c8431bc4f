/*
 * Two-column table element whose data arrives under the "content" key; it renders with the
 * two-column table layout and builds a fresh FETable2ColController each time a controller is
 * requested.
 */
package com.quavelia.frontengine.core.elements.fetable2col;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;

public class FETable2Col extends FEElement {
    @SerializedName("content")
    public Content content;

    @Override
    public final int getLayoutId() {
        return R.layout.fe_element_table_2col;
    }

    @Override
    public final FEElementController createController() {
        return new FETable2ColController();
    }
}
