package me.cyverix.mneselfcare.widgets;

/**
 * Fetch URLs, one per link level. WidgetManager and WidgetUtil derive them from the "baseUrl"
 * setting.
 */
public class WidgetAppLinks {

    // First Level
    public static String baseUrl;
    // Second Level
    public static String level2Url;
    // Third Level
    public static String level3Url;
    // Fourth Level
    public static String level4Url;

    public static void setLinks(String apiUrl) {
        baseUrl = apiUrl + "?q=widget";
        level2Url = baseUrl + "&level=2";
        level3Url = baseUrl + "&level=3";
        level4Url = baseUrl + "&level=4";
    }

}
