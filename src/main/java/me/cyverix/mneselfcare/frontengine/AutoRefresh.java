package me.cyverix.mneselfcare.frontengine;

import com.quavelia.frontengine.core.util.common.AutoRefreshHelper;

/**
 * A refresh marks the main and left views stale: each reloads its page the next time it is shown
 * again (onShow) and clears its own flag when a page is bound. Changing the number, language or
 * theme clears enabled and running, since the whole content is reloaded then anyway.
 */
public class AutoRefresh extends AutoRefreshHelper {
    public boolean enabled;
    public boolean running;
    public boolean main;
    public boolean left;

    @Override
    public void refresh() {
        enabled = true;
        running = true;
        main = true;
        left = true;
    }

    /**
     * Back from another activity: a refresh that was pending before is marked again.
     */
    public void resume() {
        if (enabled) {
            refresh();
        }
    }
}
