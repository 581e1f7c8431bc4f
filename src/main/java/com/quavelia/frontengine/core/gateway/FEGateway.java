package com.quavelia.frontengine.core.gateway;

import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import app.engine.callbacks.MapResponseHandler;

public abstract class FEGateway {

    public abstract void handleRequest(String path, JsonObject content, MapResponseHandler handler);

    public abstract void runStatement(String statement, CustomStatement onResult);

    // Replaces everything up to the first '@' with the base URL; text without '@' is returned unchanged
    public static String withBaseUrl(String text, String baseUrl) {
        // With baseUrl "x": "a@b" gives "xb", "a@b@c" also gives "xb", and "a@" gives "x" because
        // split drops trailing empty strings. A null text throws NullPointerException.
        String[] parts = text.split("@");
        if (text.contains("@")) {
            if (parts.length > 1) {
                return baseUrl + parts[1];
            }

            return baseUrl;
        }

        return text;
    }
}
