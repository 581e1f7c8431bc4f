/*
 * Holds PageCallback, through which FrontEngine.loadPage delivers the composed page.
 */
package com.quavelia.frontengine.core.main;

import com.quavelia.frontengine.core.page.FEPage;

public class FrontEngineModel {
    public interface PageCallback {
        void onPageLoaded(FEPage page);
    }
}
