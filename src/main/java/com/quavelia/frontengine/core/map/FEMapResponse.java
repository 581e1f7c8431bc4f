/*
 * Receives the string a WebView page passes to executeAppResponse.
 */
package com.quavelia.frontengine.core.map;

public interface FEMapResponse {
    void onResponse(String response);
}
