package com.quavelia.frontengine.core.util.common;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Registry of the fonts the app registers through FrontEngine.registerFont, keyed "face-weight" in
 * lower case, for example "default1-bold".
 */
public class FontsHelper {
    // Maps lower-cased "face-weight" keys to typefaces.
    public static HashMap fonts;

    /**
     * An unregistered face and weight gives the default typeface.
     */
    public static Typeface getTypeface(String face, String weight)
    {
        Typeface typeface = (Typeface) fonts.get((face + "-" + weight).toLowerCase());
        return typeface == null ? Typeface.DEFAULT : typeface;
    }
}
