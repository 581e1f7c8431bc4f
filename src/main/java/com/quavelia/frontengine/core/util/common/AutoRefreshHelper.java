package com.quavelia.frontengine.core.util.common;

/**
 * Subclasses define the action that refresh() runs, and how resume() picks it up again.
 */
public abstract class AutoRefreshHelper {
    public abstract void refresh();

    public abstract void resume();
}
