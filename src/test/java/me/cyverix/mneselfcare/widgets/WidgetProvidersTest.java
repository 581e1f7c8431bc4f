/*
 * Places each widget provider and compares its picture before and after the server's answer. place
 * binds widget id 7 through ShadowAppWidgetManager and sends APPWIDGET_UPDATE. It checks the
 * spinner and where it sits, copies the pre-answer bitmap, waits for WidgetServer's first query,
 * and checks the query, the hidden spinner and that a tap opens MEMainActivity. Each test then
 * checks regions of before against after with changed, using the providers' static layout
 * coordinates. Native graphics mode makes Robolectric really draw the bitmaps.
 */
package me.cyverix.mneselfcare.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.widgets.widget21.Widget21;
import me.cyverix.mneselfcare.widgets.widget31.Widget31;
import me.cyverix.mneselfcare.widgets.widget41.Widget41;
import me.cyverix.mneselfcare.widgets.widget42.Widget42;
import me.cyverix.mneselfcare.widgets.widget51.Widget51;
import me.cyverix.mneselfcare.widgets.widget52.Widget52;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;

/**
 * Each widget placed as a launcher places it: bound through the AppWidgetManager, then sent
 * APPWIDGET_UPDATE. It fetches its level from the stand-in server and draws the answer into its
 * bitmap; the picture is compared with the one drawn before the answer came.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProvidersTest {

    /**
     * One WidgetServer per test instance, started with the application in setUp and stopped in
     * tearDown.
     */
    private final WidgetServer server = new WidgetServer();
    private Application app;
    private Bitmap before;
    private Bitmap after;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void widget21DrawsOnlyTheBalanceOfLevelOne() throws Exception {
        place(Widget21.class, R.id.widgetImage, R.id.widgetLoaderProgress, "");
        // For Widget21 the balance area, from x 0 up to the first traffic column, must change.
        assertTrue(changed(0, 0, Widget41.mbColumnX, Widget41.widgetHeight));
        // The traffic columns, from minColumnX to the right edge of the sms column, must stay as
        // drawn before the answer.
        assertFalse(changed(Widget41.minColumnX, 0, Widget41.smsColumnX + Widget41.columnWidth, Widget41.widgetHeight));
    }

    @Test
    public void widget31DrawsBalanceAndTrafficOfLevelTwo() throws Exception {
        place(Widget31.class, R.id.widgetImage, R.id.widgetLoaderProgress, "&level=2");
        assertTrue(changed(0, 0, Widget41.mbColumnX, Widget41.widgetHeight));
        assertTrue(changed(Widget41.minColumnX, 0, Widget41.smsColumnX + Widget41.columnWidth, Widget41.widgetHeight));
    }

    @Test
    public void widget41DrawsBalanceAndTrafficOfLevelThree() throws Exception {
        place(Widget41.class, R.id.widgetImage, R.id.widgetLoaderProgress, "&level=3");
        // One pixel inside the min column, 2 px right of its left edge and 1 px down, must have
        // the column colour.
        assertEquals(app.getColor(R.color.newWidget2ColumnMin), after.getPixel((int) Widget41.minColumnX + 2, 1));
        assertTrue(changed(0, 0, Widget41.mbColumnX, Widget41.widgetHeight));
        assertTrue(changed(Widget41.minColumnX, 0, Widget41.smsColumnX + Widget41.columnWidth, Widget41.widgetHeight));
    }

    @Test
    public void widget51DrawsLevelThreeLikeWidget41() throws Exception {
        place(Widget51.class, R.id.widgetImage, R.id.widgetLoaderProgress, "&level=3");
        assertTrue(changed(Widget41.minColumnX, 0, Widget41.smsColumnX + Widget41.columnWidth, Widget41.widgetHeight));
    }

    @Test
    public void widget42DrawsBalanceTrafficAndDigitalServicesOfLevelFour() throws Exception {
        place(Widget42.class, R.id.background_id, R.id.progress_id, "&level=4");
        assertEquals(app.getColor(R.color.widget_border_color_sms), after.getPixel((int) Widget42.cell3X + 2, 1));
        assertTrue(changed(0, 0, Widget42.cell1X, Widget42.boxW));
        assertTrue(changed(Widget42.cell1X, 0, Widget42.cell3X + Widget42.boxW, Widget42.boxW));
        // The band below the top row of boxes, from boxW down to the full height, holds the
        // digital services and must change.
        assertTrue(changed(0, Widget42.boxW, Widget42.width, Widget42.height));
    }

    @Test
    public void widget52DrawsBalanceTrafficAndDigitalServicesOfLevelFour() throws Exception {
        place(Widget52.class, R.id.iv_w52_canvas, R.id.iv_widget_orange_progress, "&level=4");
        assertTrue(changed(Widget52.leftColumnX, 0, Widget52.mbColumnX, Widget52.columnWidth));
        assertTrue(changed(Widget52.mbColumnX, 0, Widget52.smsColumnX + Widget52.columnWidth, Widget52.columnWidth));
        // The band below the top columns must change for Widget52 too.
        assertTrue(changed(0, Widget52.columnWidth, Widget52.screenWidth, Widget52.widgetHeight));
    }

    /**
     * Places the widget and waits for its fetch. The spinner shows while it runs; the request
     * carries the level; a tap on the picture opens the app.
     */
    private void place(Class<? extends AppWidgetProvider> provider, int imageId, int progressId, String level)
            throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        ComponentName component = new ComponentName(app, provider);
        // Binding a fixed id puts the provider in the shadow manager as a launcher would, before
        // the update broadcast names it.
        widgets.bindAppWidgetId(7, component);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        // Idling the main looper delivers the broadcast, so the provider has drawn its pending
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        View pending = widgets.getViewFor(7);
        assertEquals(View.VISIBLE, pending.findViewById(progressId).getVisibility());
        // A layout at 400 x 200 gives the views real positions, so the spinner and the refresh
        // view can be compared.
        pending.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pending.layout(0, 0, 400, 200);
        ArrayList<View> refresh = new ArrayList<>();
        // The refresh view is found by its content description "Osvježi".
        pending.findViewsWithText(refresh, "Osvježi", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The spinner must end at or before the refresh view's left edge, so the two do not
        // overlap.
        assertTrue(pending.findViewById(progressId).getRight() <= refresh.get(0).getLeft());
        // Copied so that the pre-answer pixels stay fixed even if the widget later draws into the
        // same bitmap.
        before = bitmap(widgets.getViewFor(7), imageId).copy(Bitmap.Config.ARGB_8888, false);

        server.await(1);
        View view = widgets.getViewFor(7);
        assertEquals(View.GONE, view.findViewById(progressId).getVisibility());
        // The query must match exactly. For Widget21 the level is empty, giving
        // "q=widget&manual=0"; for level 3 it is "q=widget&level=3&manual=0".
        assertEquals("q=widget" + level + "&manual=0", server.queries().get(0));
        after = bitmap(view, imageId);

        view.findViewById(imageId).performClick();
        // The tap starts the activity through the application, so it is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MEMainActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Bitmap bitmap(View view, int imageId) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(imageId)).getDrawable()).getBitmap();
    }

    /**
     * Scans the region from left to right and top to bottom, with the right and bottom edges left
     * out. Float bounds are cut down to ints, so 12.7 becomes 12. It returns true at the first
     * differing pixel and false for an empty region.
     */
    private boolean changed(float left, float top, float right, float bottom) {
        for (int y = (int) top; y < (int) bottom; y++) {
            for (int x = (int) left; x < (int) right; x++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

}
