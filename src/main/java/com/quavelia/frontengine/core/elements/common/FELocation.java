package com.quavelia.frontengine.core.elements.common;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * Last known device location, written by the app when a location arrives (the static fields). An
 * element's own location is read from its content into the instance fields.
 */
public class FELocation {
    public static double latitude;
    public static double longitude;

    @SerializedName("latitude")
    public double elementLatitude;

    @SerializedName("longitude")
    public double elementLongitude;

    /**
     * The distance in km from the device's last location to this one; -99 while the device has
     * none.
     */
    public double distanceKm() {
        if (latitude == 0 && longitude == 0) {
            return -99;
        }
        float[] meters = new float[1];
        Location.distanceBetween(latitude, longitude, elementLatitude, elementLongitude, meters);
        return meters[0] / 1000;
    }
}
