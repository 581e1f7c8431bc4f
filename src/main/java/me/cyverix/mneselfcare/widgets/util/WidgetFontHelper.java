/*
 * Holds the three condensed typefaces used by widget drawing code and picks one by a one-letter
 * style code. loadFonts must run first; until then every field is null and getTypeface returns
 * null.
 */
package me.cyverix.mneselfcare.widgets.util;

import android.content.Context;
import android.graphics.Typeface;

public class WidgetFontHelper {

    /* F O N T   T Y P E F A C E S */
    public static Typeface boldTypeface;
    public static Typeface lightTypeface;
    public static Typeface regularTypeface;

    /**
     * Matching ignores case: "B" gives bold, "L" light, and "r" or any other code gives regular. A
     * null style throws.
     */
    public static Typeface getTypeface(String style) {
        if (style.equalsIgnoreCase("b")) {
            return boldTypeface;
        } else if (style.equalsIgnoreCase("l")) {
            return lightTypeface;
        } else if (style.equalsIgnoreCase("r")) {
            return regularTypeface;
        } else {
            return regularTypeface;
        }
    }

    public static void loadFonts(Context context) {
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
    }

}
