package com.quavelia.frontengine.core.elements.common;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Represents color with light and dark theme.
 */
public class FEColor {

    /**
     * Color for light mode
     */
    @SerializedName("light")
    public String light;

    /**
     * Color for dark mode
     */
    @SerializedName("dark")
    public String dark;

    public FEColor(String light, String dark) {
        this.light = light;
        this.dark = dark;
    }

    //region Dark/Light theme handling

    /**
     * Current theme mode: 0 resolves light colors, any other value dark colors.
     */
    public static int themeMode;

    /**
     * @return Whether the current mode is dark mode.
     */
    public static boolean isDarkMode() {
        return themeMode != 0;
    }
    //endregion

    /**
     * Resolves FEColor to standard RGB int value based on the current theme.
     *
     * @param color The FEColor object to be resolved.
     * @return Resolved color, suitable for applying to UI controls
     */
    public static int resolve(FEColor color) {
        try {
            if (color != null) {
                // Any themeMode other than 0, for example 2, reads the dark string.
                return Color.parseColor(themeMode == 0 ? color.light : color.dark);
            }
            return Color.parseColor("#dedede");
        } catch (Exception ex) {
            // Failed to parse color from the provided string
            return Color.parseColor("#dedede");
        }
    }

}
