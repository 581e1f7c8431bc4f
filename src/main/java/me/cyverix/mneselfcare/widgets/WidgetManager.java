/*
 * Decides which data level the widgets need, keeps a half-hourly repeating alarm only while some
 * widget is placed, and gates data fetches. refreshWidgets first calls scheduleUpdates, which
 * recomputes the shared activeWidgetType from the placed widget classes. It then loads settings
 * into the shared WidgetUtil and starts a WidgetFetchTask on the executor when throttling, screen
 * state and the fetching flag allow. State lives in static fields shared with WidgetUtil,
 * WidgetFetchTask and WidgetUpdateCallback. The alarm fires UpdateService, which calls
 * refreshWidgets with forceFetch false.
 */
package me.cyverix.mneselfcare.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;
import android.view.Display;

import com.quavelia.frontengine.core.settings.FESettings;
import com.quavelia.frontengine.core.util.execution.ExecutorManager;

import me.cyverix.mneselfcare.widgets.util.WidgetFetchTask;
import me.cyverix.mneselfcare.widgets.util.WidgetUtil;
import me.cyverix.mneselfcare.widgets.widget21.Widget21;
import me.cyverix.mneselfcare.widgets.widget31.Widget31;
import me.cyverix.mneselfcare.widgets.widget41.Widget41;
import me.cyverix.mneselfcare.widgets.widget42.Widget42;
import me.cyverix.mneselfcare.widgets.widget51.Widget51;
import me.cyverix.mneselfcare.widgets.widget52.Widget52;

public class WidgetManager {

    /**
     * Created by whichever of scheduleUpdates or refreshWidgets runs first, then reused, so its
     * timestamps and flags persist across refreshes.
     */
    public static WidgetUtil widgetUtil;

    // Handles alarm to update widgets. Updates every 30 minutes.
    public static AlarmManager alarmManager;
    /**
     * Kept after the alarm is cancelled and reused when the alarm is set again, since it is only
     * created while null.
     */
    public static PendingIntent alarmIntent;

    // Link level of the placed widgets, -1 when no widget is placed.
    public static int activeWidgetType;

    public static void scheduleUpdates(Context context) {
        if (widgetUtil == null) {
            widgetUtil = new WidgetUtil(context);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        activeWidgetType = -1;
        if (appWidgetManager != null) {
            int[] widget21Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget21.class));
            int[] widget31Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget31.class));
            int[] widget41Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget41.class));
            int[] widget51Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget51.class));
            int[] widget42Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget42.class));
            int[] widget52Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget52.class));
            // The checks run in order and later ones overwrite earlier ones, so the highest level
            // present wins: a placed Widget31 plus a Widget52 gives 3. Widget41 and Widget51 both
            // map to 2, and Widget42 and Widget52 both map to 3.
            if (widget21Ids.length > 0) {
                activeWidgetType = 0;
            }
            if (widget31Ids.length > 0) {
                activeWidgetType = 1;
            }
            if (widget41Ids.length > 0) {
                activeWidgetType = 2;
            }
            if (widget51Ids.length > 0) {
                activeWidgetType = 2;
            }
            if (widget42Ids.length > 0) {
                activeWidgetType = 3;
            }
            if (widget52Ids.length > 0) {
                activeWidgetType = 3;
            }
        }
        if (activeWidgetType == -1) {
            // Nulling alarmManager lets the branch below register the alarm again once a widget is
            // placed.
            if (alarmManager != null && alarmIntent != null) {
                alarmManager.cancel(alarmIntent);
                alarmManager = null;
            }
        } else {
            // A non-null alarmManager marks the alarm as registered, so repeated calls don't reset
            // the schedule.
            if (alarmManager == null) {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, UpdateService.class);
                if (alarmIntent == null) {
                    alarmIntent = PendingIntent.getService(context, 0, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                // The first trigger is now, so registering also starts an immediate UpdateService
                // run, then one every 30 minutes of elapsed time. ELAPSED_REALTIME does not wake a
                // sleeping device.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                        AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
            }
        }
    }

    /**
     * forceFetch marks a user-requested refresh: it bypasses the 30-minute throttle and is passed
     * on as the request's manual flag.
     */
    public static void refreshWidgets(Context context, boolean forceFetch) {
        // Schedule syncs
        scheduleUpdates(context);

        if (widgetUtil == null) {
            widgetUtil = new WidgetUtil(context);
        }
        WidgetUtil util = widgetUtil;
        // The links are rebuilt from the stored baseUrl on every refresh, so a changed setting
        // takes effect without a new WidgetUtil.
        WidgetAppLinks.setLinks(util.preferences.getString("baseUrl"));
        util.context.getString(2131820638);
        Context appContext = util.context;
        // While roaming the widgets are only redrawn, no data is fetched
        if (WidgetUtil.isNetworkRoaming(appContext)) {
            util.updateAllWidgets();
        } else {
            util.mayFetch = true;
            FESettings settings = util.preferences;
            WidgetUtil.token = settings.getString("token");
            WidgetUtil.language = settings.getString("setLanguage");
            // A fetch started over a minute ago no longer blocks a new one
            if (System.currentTimeMillis() - util.lastFetchTime > 60000L) {
                util.fetching = false;
            }
            // Default wait before the request. Example: last fetch 10 s ago with forceFetch true
            // gives 5000 ms, while 20 minutes ago with forceFetch false blocks the fetch entirely.
            util.delayMillis = 1000;
            long sinceLastFetch = System.currentTimeMillis() - util.lastFetchTime;
            if (forceFetch) {
                if (sinceLastFetch < 30000L) {
                    util.delayMillis = 5000;
                }
            } else if (sinceLastFetch < 1800000L) {
                // Automatic refreshes run at most every 30 minutes
                util.mayFetch = false;
            }
            if (util.mayFetch) {
                // A fetch only starts when some display is in a state other than off; with every
                // screen off the call ends here without redrawing.
                Display[] displays = ((DisplayManager) appContext.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
                boolean displayOn = false;
                for (Display display : displays) {
                    if (display.getState() != Display.STATE_OFF) {
                        displayOn = true;
                    }
                }
                // fetching prevents overlapping tasks. It is cleared when WidgetFetchTask
                // finishes, or by the one-minute rule above.
                if (displayOn && !util.fetching) {
                    util.fetching = true;
                    util.updateAllWidgets();
                    // The timestamp is taken when the task is queued, not when it finishes, so
                    // throttling counts from the start of the request.
                    util.lastFetchTime = System.currentTimeMillis();
                    ExecutorManager.execute(new WidgetFetchTask(util, forceFetch));
                }
            }
        }
    }

    /**
     * Returns false until a WidgetUtil has been created.
     */
    public static boolean isFetching() {
        if (widgetUtil == null) {
            return false;
        } else {
            return widgetUtil.fetching;
        }
    }

}
