/*
 * Drives Widget41 through broadcasts and refresh clicks against a local API server, then checks
 * the shared widget rules. It checks the thirty-minute wait for automatic refreshes and the
 * refresh delay within thirty seconds, which answers keep or replace the cached data, the retry
 * count, and the alarm that scheduleUpdates sets. Each test moves
 * WidgetManager.widgetUtil.lastFetchTime back instead of waiting for real time. It then uses
 * server.await to block until the fetch ends and its callbacks have run on the main looper.
 */
package me.cyverix.mneselfcare.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.widgets.jsondata.WidgetJSON;
import me.cyverix.mneselfcare.widgets.util.WidgetUtil;
import me.cyverix.mneselfcare.widgets.widget21.Widget21;
import me.cyverix.mneselfcare.widgets.widget31.Widget31;
import me.cyverix.mneselfcare.widgets.widget41.Widget41;
import me.cyverix.mneselfcare.widgets.widget52.Widget52;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The rules the widgets share, driven through Widget41 as the launcher and the user drive it and
 * answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * request log.
     */
    private final WidgetServer server = new WidgetServer();
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // start clears WidgetManager's static fields, so no earlier test's fetch time or data
        // carries into this one.
        server.start(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void automaticRefreshesWaitThirtyMinutesAndManualOnesWaitLongerWithinThirtySeconds() throws Exception {
        update();
        server.await(1);
        WidgetUtil util = WidgetManager.widgetUtil;
        long firstFetch = util.lastFetchTime;

        // This update comes moments after the first fetch, well inside thirty minutes, so nothing
        // is fetched and the fetch time stays the same.
        update();
        assertFalse(WidgetManager.isFetching());
        assertEquals(firstFetch, util.lastFetchTime);

        // A manual refresh still fetches right after a fetch, but it waits 5000 ms because the
        // last fetch is under thirty seconds old.
        clickRefresh();
        assertTrue(WidgetManager.isFetching());
        assertEquals(5000, util.delayMillis);
        server.await(2);

        // Moving the last fetch 31 s into the past puts it outside the thirty-second window, so
        // the delay drops to 1000 ms.
        util.lastFetchTime -= 31000;
        clickRefresh();
        assertEquals(1000, util.delayMillis);
        server.await(3);

        // The last fetch, from the click above, is now 29 minutes old, so the update is skipped.
        // Two more minutes make it 31, and the update fetches.
        util.lastFetchTime -= 29 * 60000;
        update();
        assertFalse(WidgetManager.isFetching());
        util.lastFetchTime -= 2 * 60000;
        update();
        assertTrue(WidgetManager.isFetching());
        server.await(4);
        // Automatic fetches send manual=0 and clicks send manual=1, and each query carries level=3
        // for Widget41.
        assertEquals(Arrays.asList("q=widget&level=3&manual=0", "q=widget&level=3&manual=1",
                "q=widget&level=3&manual=1", "q=widget&level=3&manual=0"), server.queries());
    }

    @Test
    public void errorAnswersAndEmptyBodiesKeepTheDataWhileOtherAnswersReplaceIt() throws Exception {
        update();
        server.await(1);
        WidgetUtil util = WidgetManager.widgetUtil;
        WidgetJSON data = util.widgetData;
        // "12.50" is the first account line's balance, 12.5, formatted with two decimals.
        assertEquals("12.50", data.balance);
        assertFalse(util.retryPending);

        // The session ended: the server answers error 401.
        server.api.tokens.clear();
        // With no known token, the server answers {"error":{"code":401}}, and the cached object
        // must stay the same instance.
        fetchAgain(2);
        assertSame(data, util.widgetData);
        for (String body : new String[] {"", "{\"error\":{\"code\":\"\"}}"}) {
            util.responseBody = body;
            util.successCallback.onResponse();
            assertSame(data, util.widgetData);
        }

        // Code 0 is no error; plain minutes fall back to the combined ones.
        util.responseBody = "{\"error\":{\"code\":\"0\"},\"balance\":\"1.00\",\"traffic\":{\"minsms\":{\"val\":\"450\"}}}";
        util.successCallback.onResponse();
        assertEquals("1.00", util.widgetData.balance);
        assertEquals("450", util.widgetData.traffic.min.val);
    }

    @Test
    public void failedFetchesAreRetriedTenTimesWithoutTheManualFlag() throws Exception {
        // With failWith set, the server answers status 500 to every request.
        server.api.failWith = 500;
        update();
        server.await(1);
        WidgetUtil util = WidgetManager.widgetUtil;
        assertEquals(1, util.retryCount);
        assertTrue(util.retryPending);

        // Nine more failures use up the retries, the tenth ends them.
        for (int i = 0; i < 10; i++) {
            // Calling the failure callback directly stands for each further failed fetch.
            util.failureCallback.onResponse();
        }
        assertEquals(10, util.retryCount);
        assertFalse(util.retryPending);
        server.await(11);
        // Retried requests must not carry the manual flag, even though the retries follow a
        // failure.
        assertEquals(11, server.queries().size());
        for (String query : server.queries()) {
            assertTrue(query, query.endsWith("&manual=0"));
        }
    }

    @Test
    public void scheduleUpdatesKeepsTheHighestLevelPlacedAndOneHalfHourAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // With no widget placed, no level is active and no alarm is set.
        WidgetManager.scheduleUpdates(app);
        assertEquals(-1, WidgetManager.activeWidgetType);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Class<?>[] levels = {Widget21.class, Widget31.class, Widget41.class, Widget52.class};
        for (int level = 0; level < levels.length; level++) {
            widgets.bindAppWidgetId(10 + level, new ComponentName(app, levels[level]));
            WidgetManager.scheduleUpdates(app);
            assertEquals(level, WidgetManager.activeWidgetType);
        }
        // Placing a lower-level widget afterwards leaves the highest level, 3, in place.
        widgets.bindAppWidgetId(20, new ComponentName(app, Widget21.class));
        WidgetManager.scheduleUpdates(app);
        assertEquals(3, WidgetManager.activeWidgetType);

        // Five calls still leave a single alarm, so each call replaces the earlier one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.getIntervalMs());
        assertEquals(UpdateService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Binding id 1 before every broadcast lets the widget's views exist for clickRefresh. Idling
     * the main looper runs the receiver before the caller checks its state.
     */
    private void update() {
        widgets.bindAppWidgetId(1, new ComponentName(app, Widget41.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, Widget41.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRefresh() {
        // The view comes from the layout that Robolectric keeps for widget id 1.
        widgets.getViewFor(1).findViewById(R.id.widgetBtnRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fetchAgain(int requests) throws InterruptedException {
        // Moves the last fetch 31 minutes back, past the thirty-minute wait, so the update
        // fetches. requests is the total count the server should reach.
        WidgetManager.widgetUtil.lastFetchTime -= 31 * 60000;
        update();
        server.await(requests);
    }

}
