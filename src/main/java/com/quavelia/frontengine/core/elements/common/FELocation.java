package com.quavelia.frontengine.core.elements.common;

/**
 * Last known device location, written by the app when a location arrives.
 */
public class FELocation {
    public static double latitude;
    public static double longitude;
}
