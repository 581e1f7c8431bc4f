package me.cyverix.mneselfcare.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.settings.AppPreferences;

/**
 * The stand-in API server on a free local port, with the app's settings pointed at it and a
 * session token it granted; also drops the widgets' shared state that an earlier test left.
 */
final class WidgetServer {

    final ApiServer api = new ApiServer();

    void start(Context context) throws IOException {
        api.start(0);
        api.tokens.add("token-7");
        WidgetManager.widgetUtil = null;
        WidgetManager.alarmManager = null;
        WidgetManager.alarmIntent = null;
        AppPreferences preferences = new AppPreferences(context);
        preferences.putString("baseUrl", api.baseUrl());
        preferences.putString("token", "token-7");
    }

    void stop() {
        api.stop();
    }

    /** The query of each request so far, oldest first. */
    List<String> queries() {
        List<String> queries = new ArrayList<>();
        for (ApiServer.Request request : api.requestsTo("/")) {
            queries.add(request.query);
        }
        return queries;
    }

    /**
     * Waits until the server has had the given number of requests and no fetch runs, then lets the
     * main looper deliver the fetch callbacks.
     */
    void await(int requests) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while ((api.requests.size() < requests || WidgetManager.isFetching()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
