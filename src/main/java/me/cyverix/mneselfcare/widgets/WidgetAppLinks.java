package me.cyverix.mneselfcare.widgets;

/**
 * Fetch URLs, one per link level. WidgetManager and WidgetUtil reassign them to these same values.
 */
public class WidgetAppLinks {

    // First Level
    public static String baseUrl = "https://api.selfcare.example/portal/?q=widget";
    // Second Level
    public static String level2Url = "https://api.selfcare.example/portal/?q=widget&level=2";
    // Third Level
    public static String level3Url = "https://api.selfcare.example/portal/?q=widget&level=3";
    // Fourth Level
    public static String level4Url = "https://api.selfcare.example/portal/?q=widget&level=4";

}
