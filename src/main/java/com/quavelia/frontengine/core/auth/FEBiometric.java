/*
 * Declares one getter that supplies BiometricInfo.
 */
package com.quavelia.frontengine.core.auth;

public interface FEBiometric {
  public BiometricInfo getBiometricInfo();
}
