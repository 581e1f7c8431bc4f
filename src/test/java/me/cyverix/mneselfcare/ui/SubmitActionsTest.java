/*
 * Checks the actions on the actions page and the popups shown before some of them. Before each
 * test Screen.launchActions shows that page in the card sheet. Each test taps rows by their text
 * and checks the outcome: the clipboard, started intents, analytics events, requests logged by
 * ApiServer, the dialog held in RootController.dialog, or stored settings. Calls to one path count
 * up across a test, so awaitRequest is given the running total.
 */
package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.main.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.firebase.FirebaseController;

/** The actions of the stand-in's actions page, each tapped in the card sheet, and the popups before them. */
@RunWith(RobolectricTestRunner.class)
public class SubmitActionsTest {

    private ApiServer server;
    private MEMainActivity activity;
    private RootController root;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        activity = Screen.launchActions(server);
        root = activity.rootController;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Every action row is looked up in the card sheet's list, scrolled into view and tapped.
     */
    private void tap(String text) {
        Screen.tap(root.cardView.binding.recyclerView, text);
    }

    /**
     * count is the running total for the path. The helper waits for exactly that many requests and
     * returns the last, so the second call for a path uses 2.
     */
    private ApiServer.Request awaitRequest(String path, int count) throws InterruptedException {
        TestApp.await(() -> server.requestsTo(path).size() == count);
        return server.requestsTo(path).get(count - 1);
    }

    @Test
    public void copyDialPdfAndBrowserLeaveForTheirAppsWithTheShortIdleTimeout() {
        ShadowActivity shadow = shadowOf(activity);
        // Drains intents already started during launch, so each later getNextStartedActivity
        // returns the one from the tap just made.
        while (shadow.getNextStartedActivity() != null) {
        }
        tap("Kopiraj");
        assertEquals("38269000001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        tap("Pozovi");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1500", dial.getData().toString());

        tap("Racun");
        Intent pdf = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.baseUrl() + "/api/bill.pdf", pdf.getData().toString());
        // Leaving for another app sets the activity's pause timeout to 3 minutes.
        assertEquals(3, activity.pauseTimeoutMinutes);

        tap("Sajt");
        // With no activity able to open the link, the first tap starts nothing.
        assertNull(shadow.getNextStartedActivity());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "Main";
        // Registering a resolver for that exact URL makes the second tap start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.invalid/")), browser);
        tap("Sajt");
        assertEquals("https://shop.invalid/", shadow.getNextStartedActivity().getData().toString());
    }

    @Test
    public void aSubmitsAnalyticsActionReachesFirebaseAnalyticsAlsoBeforeItIsSetUp() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        // The interceptor records each event as origin:name, for example "app:copy_number".
        AppMeasurementSdk.getInstance(activity).setEventInterceptor((origin, name, params, time) -> events.add(origin + ":" + name));
        tap("Kopiraj");
        TestApp.await(() -> events.contains("app:copy_number"));

        // Clearing the analytics field checks that the event still arrives before analytics is set
        // up.
        FirebaseController.analytics = null;
        events.clear();
        tap("Kopiraj");
        TestApp.await(() -> events.contains("app:copy_number"));
    }

    @Test
    public void fireAndForgetCallsAndTheErrorReportReachTheServer() throws Exception {
        tap("Status");
        ApiServer.Request get = awaitRequest("/api/status", 1);
        assertEquals("GET", get.method);
        assertEquals("id=42", get.query);

        tap("Obavjestenja");
        ApiServer.Request post = awaitRequest("/api/notify", 1);
        assertEquals("POST", post.method);
        assertEquals("true", post.params.get("notify"));
        // The posted value is also written back into the card page's submits.
        assertEquals("true", root.cardView.page.getSubmit("notify").value);

        tap("Prijavi gresku");
        assertEquals("1234", awaitRequest("/api/error", 1).params.get("code"));
    }

    @Test
    public void paramsAreKeptForTheGateAndCloseViewCollapsesTheCard() throws Exception {
        tap("Kapija");
        // Without the needed param the gate shows this dialog, and pressing ok sends no request.
        TextView title = RootController.dialog.findViewById(R.id.i_title);
        assertEquals("Nije isto", title.getText().toString());
        RootController.dialog.findViewById(R.id.i_btn_ok).performClick();
        assertTrue(server.requestsTo("/api/status").isEmpty());

        // Storing plan "max" in the page lets the next gate tap pass and send id=gate.
        tap("Zapamti");
        assertEquals("max", root.cardView.page.getSubmit("plan").value);
        tap("Kapija");
        assertEquals("id=gate", awaitRequest("/api/status", 1).query);

        tap("Zatvori");
        assertEquals(4, root.cardView.sheetBehavior.getState());
    }

    @Test
    public void confirmInfoAndPinPopupsRunTheActionOnlyAsTheyAllow() throws Exception {
        tap("Potvrdi");
        assertEquals("Sigurno?", ((TextView) RootController.dialog.findViewById(R.id.i_title)).getText().toString());
        // Cancel runs nothing, so the first request comes only after the second tap's confirm.
        RootController.dialog.findViewById(R.id.i_btn_cancel).performClick();
        tap("Potvrdi");
        RootController.dialog.findViewById(R.id.c_btn_ok).performClick();
        assertEquals("id=confirmed", awaitRequest("/api/status", 1).query);

        tap("Info");
        // Info holds its action until its dialog is confirmed, so the count stays at 1.
        assertEquals(1, server.requestsTo("/api/status").size());
        RootController.dialog.findViewById(R.id.i_btn_ok).performClick();
        assertEquals("id=info", awaitRequest("/api/status", 2).query);

        tap("PIN");
        assertEquals("id=pin", awaitRequest("/api/status", 3).query);
        // Changing the stored PIN makes the next PIN tap fail and show the error dialog instead of
        // a request.
        root.cardView.page.getSubmit("originalPIN").value = "9999";
        tap("PIN");
        assertEquals("Pogresan PIN", ((TextView) RootController.dialog.findViewById(R.id.i_title)).getText().toString());
        tap("Nepoznat");
        Screen.settle();
        // The unknown action sends nothing, so the total stays at 3.
        assertEquals(3, server.requestsTo("/api/status").size());
    }

    @Test
    public void theSubmitParamsSettingShowsThePageSubmitsAsJson() {
        // With this setting on, tapping a submit shows the page submits as JSON in a dialog.
        FrontEngine.instance.settings.putBoolean("submitParams", true);
        tap("Zapamti");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Element json", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("\"originalPIN\""));
    }

    @Test
    public void languageAndThemeAreStoredAndMainReloadsInThem() throws Exception {
        tap("English");
        assertEquals("en", FrontEngine.instance.settings.getString("setLanguage"));
        // The language change reloads main, which is the second main request of the test.
        ApiServer.Request main = awaitRequest("/api/main", 2);
        TestApp.await(() -> root.mainView.currentPage != null);
        assertEquals(4, root.cardView.sheetBehavior.getState());

        // The card collapsed on the reload, so the actions page is shown again before the theme
        // tap.
        root.showView(Screen.page("card", "actions@/api/actions"), "main");
        TestApp.await(() -> root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
        tap("Tamna tema");
        assertEquals("dark", FrontEngine.instance.settings.getString("appTheme"));
        // The dark theme sets the colour theme mode to 1 and reloads main a third time.
        assertEquals(1, FEColor.themeMode);
        awaitRequest("/api/main", 3);
        TestApp.await(() -> root.mainView.currentPage != null);
        // The second main request, made after "English", must carry "en" among its headers.
        assertTrue(main.headers.toString(), main.headers.containsValue("en"));
    }
}
