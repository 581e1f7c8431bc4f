/*
 * Wraps one lazily built, shared Gson instance that sends values declared as FEElement through
 * FEElementDeserializer, and offers parse and serialize helpers that return null on failure.
 */
package com.quavelia.frontengine.core.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.quavelia.frontengine.core.elements.common.FEElement;

import java.lang.reflect.Type;

public class JsonParser {
    public static Gson gson;

    /**
     * Each helper calls this first, so callers need not; only the first call builds the instance.
     */
    public static void initGson() {
        if (gson == null) {
            // Pretty printing makes toJson output indented and multi-line, and disabled HTML
            // escaping leaves characters such as < and & literal in strings.
            gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .registerTypeAdapter(FEElement.class, new FEElementDeserializer())
                    .create();
        }
    }

    public static Object fromJsonElement(JsonElement jsonElement, Class classOfT) {
        initGson();
        Object object = null;
        try {
            // Any exception is swallowed, so null means bad input or a null result such as an
            // unknown element type.
            object = gson.fromJson(jsonElement, classOfT);
        } catch (Exception e) {
        }
        return object;
    }

    public static Object fromJson(Class classOfT, String json) {
        initGson();
        Object object = null;
        try {
            object = gson.fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return object;
    }

    public static Object fromJsonType(String json, Type typeOfT) {
        initGson();
        Object object = null;
        try {
            // TypeToken keeps the full generic Type, so for a List of FEElement each entry runs
            // through the deserializer.
            object = gson.fromJson(json, TypeToken.get(typeOfT));
        } catch (Exception e) {
        }
        return object;
    }

    public static String toJson(Object object) {
        initGson();
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
        }
        return json;
    }

}
