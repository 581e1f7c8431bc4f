/*
 * Wraps SharedPreferences: missing keys read as an empty string or false. Puts use apply(), which
 * updates memory at once and writes to disk in the background. preferences must be assigned before
 * any call.
 */
package com.quavelia.frontengine.core.settings;

import android.content.SharedPreferences;

public class FESettings {
    public SharedPreferences preferences;

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
