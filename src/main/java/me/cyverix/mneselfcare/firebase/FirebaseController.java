package me.cyverix.mneselfcare.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavelia.frontengine.core.page.FEPage;

import me.cyverix.mneselfcare.MEMainActivity;

/**
 * Analytics for the app. analytics is created on first use from mainActivity, which onCreate sets.
 */
public class FirebaseController {
    public static MEMainActivity mainActivity;
    public static FirebaseAnalytics analytics;

    /**
     * Logs the event named by a submit's "mtAnaliticsStatAction" param.
     */
    public static void logEvent(String event) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(mainActivity);
        }
        analytics.logEvent(event, null);
    }

    /**
     * Logs a screen view named by the page's header URI. A page without a header is not logged.
     */
    public static void trackStatPage(FEPage page) {
        if (page.header == null || mainActivity == null) {
            return;
        }
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(mainActivity);
        }
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, page.header.URI);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
