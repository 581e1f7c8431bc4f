package com.quavelia.frontengine.core.auth;

/**
 * Result of a biometric availability check, with an optional message for the user.
 */
public class BiometricInfo {
    public boolean available;
    public String message;
}
