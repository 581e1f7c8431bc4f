/*
 * Holds a fixed lookup from lower-case colour names to packed colour ints, filled once when the
 * class is first loaded.
 */
package com.quavelia.frontengine.core.util.common.htmlhelper;

import android.graphics.Color;

import java.util.HashMap;

class ColorUtils {

    /**
     * Raw, public and mutable map with String keys and Integer values; keys are stored lower case
     * only, so a lookup such as "Red" misses unless the caller lowers the name first.
     */
    public static final HashMap namedColors = new HashMap();

    static {
        namedColors.put("black", Integer.valueOf(Color.BLACK));
        namedColors.put("darkgray", Integer.valueOf(Color.DKGRAY));
        namedColors.put("gray", Integer.valueOf(Color.GRAY));
        namedColors.put("lightgray", Integer.valueOf(Color.LTGRAY));
        namedColors.put("white", Integer.valueOf(Color.WHITE));
        namedColors.put("red", Integer.valueOf(Color.RED));
        namedColors.put("green", Integer.valueOf(Color.GREEN));
        namedColors.put("blue", Integer.valueOf(Color.BLUE));
        namedColors.put("yellow", Integer.valueOf(Color.YELLOW));
        namedColors.put("cyan", Integer.valueOf(Color.CYAN));
        namedColors.put("magenta", Integer.valueOf(Color.MAGENTA));
        // From here several names are aliases that reuse constants stored above, so "aqua" equals
        // "cyan", "lime" equals "green", and both gray spellings give the same value.
        namedColors.put("aqua", Integer.valueOf(Color.CYAN));
        namedColors.put("fuchsia", Integer.valueOf(Color.MAGENTA));
        namedColors.put("darkgrey", Integer.valueOf(Color.DKGRAY));
        namedColors.put("grey", Integer.valueOf(Color.GRAY));
        namedColors.put("lightgrey", Integer.valueOf(Color.LTGRAY));
        namedColors.put("lime", Integer.valueOf(Color.GREEN));
        // The remaining names have no Color constant and are stored as raw packed ints.
        namedColors.put("maroon", Integer.valueOf(-8388608));
        namedColors.put("navy", Integer.valueOf(-16777088));
        namedColors.put("olive", Integer.valueOf(-8355840));
        namedColors.put("purple", Integer.valueOf(-8388480));
        namedColors.put("silver", Integer.valueOf(-4144960));
        namedColors.put("teal", Integer.valueOf(-16744320));
    }
}
