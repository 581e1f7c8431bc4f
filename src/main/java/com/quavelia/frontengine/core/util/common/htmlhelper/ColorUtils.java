package com.quavelia.frontengine.core.util.common.htmlhelper;

import java.util.HashMap;

class ColorUtils {

    /**
     * Keys are lowercase and HashMap lookups are exact, so a name must be lowercased before
     * lookup. Values are packed ARGB ints, which are negative when alpha is full; for example,
     * white is -1, that is 0xFFFFFFFF.
     */
    public static final HashMap namedColors = new HashMap();

    static {
        namedColors.put("black", Integer.valueOf(-16777216));
        namedColors.put("darkgray", Integer.valueOf(-12303292));
        namedColors.put("gray", Integer.valueOf(-7829368));
        namedColors.put("lightgray", Integer.valueOf(-3355444));
        namedColors.put("white", Integer.valueOf(-1));
        namedColors.put("red", Integer.valueOf(-65536));
        namedColors.put("green", Integer.valueOf(-16711936));
        namedColors.put("blue", Integer.valueOf(-16776961));
        namedColors.put("yellow", Integer.valueOf(-256));
        namedColors.put("cyan", Integer.valueOf(-16711681));
        namedColors.put("magenta", Integer.valueOf(-65281));
        // These entries repeat earlier values under other spellings: aqua matches cyan, fuchsia
        // matches magenta, the grey forms match the gray ones, and lime matches green.
        namedColors.put("aqua", Integer.valueOf(-16711681));
        namedColors.put("fuchsia", Integer.valueOf(-65281));
        namedColors.put("darkgrey", Integer.valueOf(-12303292));
        namedColors.put("grey", Integer.valueOf(-7829368));
        namedColors.put("lightgrey", Integer.valueOf(-3355444));
        namedColors.put("lime", Integer.valueOf(-16711936));
        namedColors.put("maroon", Integer.valueOf(-8388608));
        namedColors.put("navy", Integer.valueOf(-16777088));
        namedColors.put("olive", Integer.valueOf(-8355840));
        namedColors.put("purple", Integer.valueOf(-8388480));
        namedColors.put("silver", Integer.valueOf(-4144960));
        namedColors.put("teal", Integer.valueOf(-16744320));
    }
}
