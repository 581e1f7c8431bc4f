/*
 * Drives the balance details elements of a signed-in app started against ApiServer on a free port.
 * Each test takes the first line the server serves and reads the element's texts through
 * ElementPages.shown. It then taps a tab, idles the main looper and reads again. Finally it taps
 * the info icon, which must request /api/card. The last test lays text out natively to check that
 * each gauge's value fits on one uncut line.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quavelia.frontengine.core.elements.mtaccountbalancedetails.MTAccountBalanceDetailsController;
import com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline.MTAccountBalanceDetailsLandlineController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.R;

/** The balance details: a tab redraws the gauges and texts (and bars, landline); the info icon sends the selected tab's submit. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailsTest {

    private ApiServer server;
    private ElementPages app;
    private ApiServer.Line line;

    @Before
    public void start() throws Exception {
        // Port 0 asks the system for any free port.
        server = new ApiServer().start(0);
        app = new ElementPages(server, true, "light");
        // The pages show this first line's numbers, so the expected texts below are built from it.
        line = server.lines.get(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTabRedrawsTheGaugesAndTextsAndTheInfoIconSubmits() throws Exception {
        MTAccountBalanceDetailsController details = app.element(app.root.mainView.binding.recyclerView, 1 + 1);
        assertTrue(ElementPages.shown(details.rootView).contains(line.dataMb + " MB"));
        assertEquals(2, details.binding.gaugeContainer.getChildCount());
        // Tab 1 replaces the data figure with minutes. The gauge count staying at two shows the
        // gauges are redrawn rather than added to.
        details.binding.tabsLayout.getChildAt(1).performClick();
        ElementPages.settle();
        String shown = ElementPages.shown(details.binding.gaugeLayout);
        assertTrue(shown, shown.contains(line.minutes + " min") && !shown.contains(line.dataMb + " MB"));
        assertEquals(2, details.binding.gaugeContainer.getChildCount());
        // tap empties the cache and the click debounce, so the submit must reach the server rather
        // than be answered locally.
        app.tap(details.binding.infoIcon, "/api/card");
    }

    @Test
    public void aLandlineTabRedrawsItsBarsToo() throws Exception {
        MTAccountBalanceDetailsLandlineController landline = app.element(app.open("card@/api/card", "main"), 0);
        // shown ends each text with '|', so a bar's label, value and unit appear as consecutive
        // pieces.
        assertTrue(ElementPages.shown(landline.layoutBinding.barsLayout).contains("Nacionalni|" + line.minutes + " min|"));
        landline.layoutBinding.tabsLayout.getChildAt(2).performClick();
        ElementPages.settle();
        String shown = ElementPages.shown(landline.rootView);
        assertTrue(shown, shown.contains(line.sms + " SMS|") && shown.contains("Internacionalni|"));
        assertEquals(View.VISIBLE, landline.layoutBinding.barsLayout.getVisibility());
        app.tap(landline.layoutBinding.infoIcon, "/api/card");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachGaugesValueIsDrawnWholeInItsBox() throws Exception {
        TextView value = valueBox(app.element(app.root.mainView.binding.recyclerView, 2).rootView);
        TextView landline = valueBox(app.element(app.open("card@/api/card", "main"), 0).rootView);
        assertEquals(line.dataMb + " MB", value.getText().toString());
        for (TextView box : new TextView[] {value, landline}) {
            // One line and no ellipsis on it mean the whole value text fits its box.
            assertEquals(1, box.getLayout().getLineCount());
            assertEquals(0, box.getLayout().getEllipsisCount(0));
        }
    }

    /** The value box in view: the gauge's two boxes take turns. */
    private static TextView valueBox(View element) {
        TextView value = element.findViewById(R.id.value);
        // Only one of the two boxes is visible at a time, so the visible one is taken.
        return value.getVisibility() == View.VISIBLE ? value : element.findViewById(R.id.unlimited_value);
    }
}
