/*
 * Receives a page loaded by the front engine and hands it to the UI thread, wrapped in a
 * PageUpdateRunnable aimed at the view this dispatcher was created for. The dispatcher mode is not
 * passed through unchanged. It maps 0 to 2 (main view), 1 to 3 (left view), 2 to 0 (card view), 3
 * to 4 (onboard view), 4 to 1 (recommendation view), and any other value to 5, which also binds
 * the onboard view.
 */
package app.controller;

import com.quavelia.frontengine.core.main.FrontEngineModel;
import com.quavelia.frontengine.core.page.FEPage;

import me.cyverix.mneselfcare.ui.RootController;

public final class PageUiDispatcher implements FrontEngineModel.PageCallback {
    public final int mode;
    public final RootController controller;
    public PageUiDispatcher(RootController rootController, int mode) {
        this.mode = mode;
        this.controller= rootController;
    }

    @Override
    public final void onPageLoaded(FEPage page) {
        switch (this.mode) {
            case 0: {
                RootController root = this.controller;
                // This throws NullPointerException if the controller is null, before a runnable is
                // built.
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 2);
                // runOnUiThread runs the update at once when already on the UI thread and
                // otherwise posts it, so the view is never touched from the loader's thread.
                root.activity.runOnUiThread(runnable);
                return;
            }
            case 1: {
                RootController root = this.controller;
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 3);
                root.activity.runOnUiThread(runnable);
                return;
            }
            case 2: {
                RootController root = this.controller;
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 0);
                root.activity.runOnUiThread(runnable);
                return;
            }
            case 3: {
                RootController root = this.controller;
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 4);
                root.activity.runOnUiThread(runnable);
                return;
            }
            case 4: {
                RootController root = this.controller;
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 1);
                root.activity.runOnUiThread(runnable);
                return;
            }
            default: {
                RootController root = this.controller;
                root.getClass();
                PageUpdateRunnable runnable = new PageUpdateRunnable(root, page, 5);
                root.activity.runOnUiThread(runnable);
            }
        }
    }
}
