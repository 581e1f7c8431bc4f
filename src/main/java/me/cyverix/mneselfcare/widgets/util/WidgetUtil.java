package me.cyverix.mneselfcare.widgets.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.quavelia.frontengine.core.util.json.JsonParser;

import me.cyverix.mneselfcare.settings.AppPreferences;
import me.cyverix.mneselfcare.widgets.WidgetAppLinks;
import me.cyverix.mneselfcare.widgets.jsondata.WidgetJSON;
import me.cyverix.mneselfcare.widgets.widget21.Widget21;
import me.cyverix.mneselfcare.widgets.widget31.Widget31;
import me.cyverix.mneselfcare.widgets.widget41.Widget41;
import me.cyverix.mneselfcare.widgets.widget42.Widget42;
import me.cyverix.mneselfcare.widgets.widget51.Widget51;
import me.cyverix.mneselfcare.widgets.widget52.Widget52;

/**
 * Shared state for all widgets: fetch flags, throttling times, retry count and the last parsed
 * reply. WidgetManager keeps a single instance.
 */
public class WidgetUtil {

    public final Context context;

    // It's true if we are fetching data for any of widgets
    public boolean fetching;

    // It's true while the current refresh request allows a new fetch
    public boolean mayFetch;

    // When the last fetch was started
    public long lastFetchTime;

    // Retry the fetch after a failed one
    public boolean retryPending;
    public int retryCount;

    // Fetching internals
    public String responseBody;
    public int delayMillis;

    // Local cached representations
    public WidgetJSON widgetData;
    public final AppPreferences preferences;
    public static String token;
    public static String language;

    // Sets up links, preferences and the JSON parser
    public WidgetUtil(Context context) {
        this.context = context;
        // retryPending starts true, so failures before the first reply are retried. Any reply, or
        // running out of retries, clears it for the life of this instance.
        this.retryPending = true;
        this.retryCount = 0;
        this.preferences = new AppPreferences(context);
        WidgetAppLinks.setLinks(preferences.getString("baseUrl"));
        this.context.getString(2131820638);
        JsonParser.initGson();
        // Binds to the Looper of the constructing thread, which must have one. Fetch callbacks run
        // there.
        handler = new WidgetResponseHandler();
    }

    public final void updateAllWidgets() {
        Context context = this.context;
        try {
            Widget21.updateWidget(context);
            Widget31.updateWidget(context);
            Widget41.renderWidget(context);
            Widget42.updateWidget(context);
            Widget51.updateWidget(context);
            Widget52.updateWidget(context);
        } catch (Exception e) {}
    }

    public static boolean isNetworkRoaming(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.isNetworkRoaming();
    }

    /**
     * Kind 0 handles a received reply. Any other kind handles a failed fetch and its retries.
     */
    public final WidgetUpdateCallback successCallback = new WidgetUpdateCallback(this, 0), failureCallback = new WidgetUpdateCallback(this, 1);
    public final WidgetResponseHandler handler;

}
