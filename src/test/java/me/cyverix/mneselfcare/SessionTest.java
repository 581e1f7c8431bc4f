/*
 * Drives MEMainActivity under Robolectric against a local ApiServer that starts before each test
 * and stops after it, and checks each way a session begins: login through onboarding, a stored
 * token, the auth flow, VIEW deep links, the MTAC code exchange and a tapped push notification.
 * Each test first shapes the shared FESettings, then launches the activity and polls with
 * TestApp.await until the expected page URI shows in the onboarding or main view. It then reads
 * back the requests the server recorded, with their params and token header, and what the app
 * wrote to settings.
 */
package me.cyverix.mneselfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.PushTokenListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.firebase.MyFirebaseMessagingService;
import me.cyverix.mneselfcare.ui.RootController;

/** The ways into the app: onboarding and login, a new session, the auth flow, deep links, push. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The stored submit a signed-in app replays at start. Its nextPageURI "main@/api/main" is the
     * URI that awaitMain waits for, so the two must change together.
     */
    private static final String NEW_SESSION = "{\"submitAction\":\"composer\",\"params\":[{\"key\":\"feSubmitView\",\"value\":\"contentView\"},{\"key\":\"feTransition\",\"value\":\"main\"},{\"key\":\"feComposerContext\",\"value\":\"nextPage\"},{\"key\":\"nextPageURI\",\"value\":\"main@/api/main\"}]}";

    private ApiServer server;
    private FESettings settings;

    @Before
    public void startServer() throws Exception {
        // Port 0 binds any free port. baseUrl() then reports the chosen address, and settings
        // points the app at it.
        server = new ApiServer().start(0);
        // TestApp.settings also clears the static Gateway.slaveIdentifier and sets the endpoint to
        // "/api/index", so every test starts from the same backend target.
        settings = TestApp.settings(server);
        // Android starts FirebaseApp through its init provider; Robolectric creates no provider.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            // Guarded by getApps because the default app may already exist from an earlier test in
            // the same process.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stopServer() {
        // @After runs whether the test passed or failed, so the server is always stopped.
        server.stop();
    }

    /**
     * Makes the app look signed in before launch. It stores the token and the new-session submit,
     * and adds the same token to the server's token list, which later assertions read back.
     */
    private void signedIn() {
        settings.putString("token", "granted");
        settings.putString("newSessionSubmit", NEW_SESSION);
        server.tokens.add("granted");
    }

    private static Intent view(String uri) {
        // setPackage aims the VIEW intent at this app only.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static ActivityController<MEMainActivity> run(Intent intent) {
        // setup() runs the activity through create, start and resume, so the root controller
        // exists when this returns.
        return Robolectric.buildActivity(MEMainActivity.class, intent).setup();
    }

    private static RootController start(Intent intent) {
        return run(intent).get().rootController;
    }

    private static void awaitOnboard(RootController root, String uri) throws InterruptedException {
        // Waits until the onboarding view holds a page with this header URI. It then checks that
        // the onboarding view is the most recently added entry in uiListeners.
        TestApp.await(() -> root.onboardView.page != null && root.onboardView.page.header.URI.equals(uri));
        assertTrue(root.uiListeners.get(root.uiListeners.size() - 1) == root.onboardView);
    }

    private static void awaitMain(RootController root) throws InterruptedException {
        TestApp.await(() -> root.mainView.currentPage != null && root.mainView.currentPage.header.URI.equals("main@/api/main"));
    }

    /**
     * Returns the first view whose text matches. found.get(0) throws when nothing matches, which
     * fails the test.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Depth-first search for the first EditText in the tree. It returns null when there is none. A
     * view that is not a ViewGroup ends the loop at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText child = editText(((ViewGroup) view).getChildAt(i));
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void loginThroughTheOnboardingPagesKeepsTheGrantedSessionAndShowsTheMainPage() throws Exception {
        // With no token stored, the app opens onboarding at the server's login init page.
        RootController root = TestApp.launch().rootController;
        awaitOnboard(root, server.baseUrl() + "/api/login/init");

        editText(root.onboardView.binding.recyclerView).setText("069123456");
        // lastClickTime is static, so a click from an earlier test could still be recorded.
        // Zeroing it lets this click be judged afresh.
        FrontEngine.lastClickTime = 0;
        withText(root.onboardView.binding.recyclerView, "Prijavi se").performClick();
        awaitMain(root);

        // Index 1 is used because an earlier request also matched this path; the second one
        // carries the typed msisdn.
        assertEquals("069123456", server.requestsTo("/api/login").get(1).params.get("msisdn"));
        // The first token the server issued is the one stored, and main is then fetched with that
        // same token in its header.
        assertEquals(server.tokens.get(0), settings.getString("token"));
        assertTrue(settings.getString("newSessionSubmit").contains("main@/api/main"));
        assertEquals(server.tokens.get(0), server.requestsTo("/api/main").get(0).headers.get("x-smartmobilemne-api-token"));
    }

    @Test
    public void withATokenANewSessionShowsThePageOfTheStoredSubmitAndKeepsTheMessagingToken() throws Exception {
        signedIn();
        RootController root = TestApp.launch().rootController;
        awaitMain(root);
        // The stored token is sent as-is on the very first main request, with no login in between.
        assertEquals("granted", server.requestsTo("/api/main").get(0).headers.get("x-smartmobilemne-api-token"));

        // The messaging service can't be reached here: the test hands in the token it would grant.
        new PushTokenListener(9, root.activity).onComplete(Tasks.forResult("fcm-token"));
        // Handing in a completed task lets the listener store the messaging token under
        // "pushToken".
        assertEquals("fcm-token", settings.getString("pushToken"));
    }

    @Test
    public void theAuthFlowShowsTheStartPageInTheStartView() throws Exception {
        // With authFlow on and no startView, the start endpoint "/api/index" opens in the
        // onboarding view.
        settings.putBoolean("authFlow", true);
        RootController root = TestApp.launch().rootController;
        awaitOnboard(root, server.baseUrl() + "/api/index");

        // A second launch reads settings anew, and with startView "main" the same start page shows
        // in the main view instead.
        settings.putString("startView", "main");
        root = TestApp.launch().rootController;
        // The lambda can't capture root because it is reassigned, so an effectively final copy is
        // taken.
        RootController main = root;
        TestApp.await(() -> main.mainView.currentPage != null);
        assertEquals(server.baseUrl() + "/api/index", main.mainView.currentPage.header.URI);
    }

    @Test
    public void anMtDeepLinkOpensItsPageWithATokenAtStartAndWhileRunning() throws Exception {
        signedIn();
        // The link path offers/1 is fetched from /api/deeplink/offers/1, and the onboarding page
        // URI reads "/api/deeplink/@/api/deeplink/offers/1".
        ActivityController<MEMainActivity> app = run(view("mneselfcare://mt/offers/1"));
        RootController root = app.get().rootController;
        awaitOnboard(root, "/api/deeplink/@/api/deeplink/offers/1");
        assertEquals("granted", server.requestsTo("/api/deeplink/offers/1").get(0).headers.get("x-smartmobilemne-api-token"));

        // newIntent delivers the second link to the activity that is already running, not to a new
        // one.
        app.newIntent(view("mneselfcare://mt/bill"));
        awaitOnboard(root, "/api/deeplink/@/api/deeplink/bill");
    }

    @Test
    public void withoutATokenLinksStartOnboardingAndWithOneDotSegmentsStartANewSession() throws Exception {
        // A push tap arrives as an explicit intent carrying the pushDeepLink extra, here
        // "bill/42".
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MEMainActivity.class).putExtra("pushDeepLink", "bill/42");
        for (Intent intent : new Intent[]{view("mneselfcare://mt/offers/1"), push}) {
            // Without a token, both the deep link and the push land on the login init page.
            awaitOnboard(start(intent), server.baseUrl() + "/api/login/init");
        }

        signedIn();
        // With a token, the push path "../bill" and links holding ".", ".." or backslash segments,
        // or using another host, all open the main page. No deeplink or push request is sent for
        // any of them.
        push.putExtra("pushDeepLink", "../bill");
        for (Intent intent : new Intent[]{view("mneselfcare://mt/a/../offers"), view("mneselfcare://mt/./offers"), view("mneselfcare://mt/a\\..\\b"), view("mneselfcare://other/offers"), push}) {
            awaitMain(start(intent));
        }
        assertTrue(server.requestsTo("/api/deeplink").isEmpty());
        assertTrue(server.requestsTo("/api/push").isEmpty());
    }

    @Test
    public void theMtacRedirectExchangesTheCodeForATokenAndShowsTheStartPage() throws Exception {
        // The app starts without a token, so the mt link first shows onboarding.
        ActivityController<MEMainActivity> app = run(view("mneselfcare://mt/offers"));
        RootController root = app.get().rootController;
        awaitOnboard(root, server.baseUrl() + "/api/login/init");

        // The MTAC redirect carries code and state. The progress bar is visible straight after
        // delivery, before any idling.
        app.newIntent(view("mneselfcare://MTAC?code=c0de&state=s1"));
        assertEquals(View.VISIBLE, root.onboardView.binding.progressBar.getVisibility());
        awaitOnboard(root, server.baseUrl() + "/api/index");

        // The code is exchanged by a POST to /api/index carrying code and state. The token the
        // server issues is stored, and the progress bar is hidden again.
        ApiServer.Request exchange = server.requestsTo("/api/index").get(0);
        assertEquals("POST", exchange.method);
        assertEquals("c0de", exchange.params.get("code"));
        assertEquals("s1", exchange.params.get("state"));
        assertEquals(server.tokens.get(0), settings.getString("token"));
        assertEquals(View.INVISIBLE, root.onboardView.binding.progressBar.getVisibility());
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensItsPage() throws Exception {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, as the system would before a
        // message arrives.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("title", "Račun").addData("pushDeepLink", "bill/42").build());

        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The notification's PendingIntent is unwrapped through its shadow to get the intent that
        // a tap would send.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("bill/42", tap.getStringExtra("pushDeepLink"));

        // Starting the app from that intent fetches /api/push/bill/42 and shows it in onboarding.
        RootController root = start(tap);
        awaitOnboard(root, "/api/push/@/api/push/bill/42");
        assertFalse(server.requestsTo("/api/push/bill/42").isEmpty());
    }
}
