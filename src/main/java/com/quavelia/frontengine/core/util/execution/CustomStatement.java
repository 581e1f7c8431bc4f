package com.quavelia.frontengine.core.util.execution;

/**
 * A piece of work run later with one argument, for example a result or null.
 */
public interface CustomStatement {
    void execute(Object result);
}
