package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.common.FEHeader;
import com.quavelia.frontengine.core.elements.FEElementController;

/**
 * Gson-mapped base element. Each subclass supplies its controller and layout.
 */
public abstract class FEElement {

    @SerializedName("header")
    public FEHeader header;

    @SerializedName("isModified")
    public boolean isModified;

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient double distanceKm;

    /**
     * Implement this method to connect the FEElement object with the controller.
     *
     * @return View controller for this element type.
     */
    public abstract FEElementController createController();

    /**
     * Connect specific layout identifier to this FEElement.
     *
     * @return A layout resource ID.
     */
    public abstract int getLayoutId();

    /**
     * Elements are equal when their header URIs match. A non-FEElement argument throws
     * ClassCastException, and a null header throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return ((FEElement) obj).header.URI.equals(this.header.URI);
    }

    /**
     * Hashes the header URI, as equals compares it.
     */
    @Override
    public final int hashCode() {
        return this.header.URI.hashCode();
    }

}
