/*
 * Carries the page that FrontEngine.loadPage starts from and the callback it reports to.
 */
package com.quavelia.frontengine.core.main;

import com.quavelia.frontengine.core.page.FEPage;

public class FEUIRequestObject {
    public FEPage page;
    public FrontEngineModel.PageCallback callback;
}
