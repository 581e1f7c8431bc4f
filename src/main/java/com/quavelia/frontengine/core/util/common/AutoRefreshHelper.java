package com.quavelia.frontengine.core.util.common;

/**
 * Subclasses define the action that refresh() runs.
 */
public abstract class AutoRefreshHelper {
    public abstract void refresh();
}
