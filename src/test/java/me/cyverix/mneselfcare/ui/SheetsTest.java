/*
 * Tests sheet and panel behaviour by real clicks and back presses on a Robolectric activity, with
 * a local ApiServer per test. Each test reaches its starting screen through TestApp.launch or
 * Screen.launchMain or launchActions. It acts through Screen.click and tap, which wait past the
 * tap debounce and idle the main looper, or through RootController.showView. It then checks sheet
 * states, visibilities, the last entry of uiListeners and the server's request log. Sheet state 3
 * is asserted after every opening and 4 after every closing.
 */
package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.main.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.TestApp;
import webview.ScriptWebView;

/** The onboarding back button, the left panel with its header style, the card, recommendation, webview and chat sheets: opening, closing, back. */
@RunWith(RobolectricTestRunner.class)
public class SheetsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void backOnTheOnboardingViewFinishes() throws Exception {
        TestApp.settings(server);
        MEMainActivity activity = TestApp.launch();
        // Waiting for the first page makes sure the back press reaches a loaded onboarding view.
        TestApp.await(() -> activity.rootController.onboardView.page != null);
        activity.onBackPressed();
        // With only the onboarding view shown, back ends the activity instead of going to an
        // earlier view.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOnboardingBackButtonShowsForItsNavigationAndSubmitsIt() throws Exception {
        TestApp.settings(server);
        RootController root = TestApp.launch().rootController;
        TestApp.await(() -> root.onboardView.page != null);
        // The image acts as a back button. It is invisible on the first onboarding page because
        // that page has no navigation to go back to.
        assertEquals(View.INVISIBLE, root.onboardView.binding.image.getVisibility());

        // The page's own transition and the asked one are both "onboard", so the help page loads
        // into the onboarding view and gains a back navigation.
        root.showView(Screen.page("onboard", "help@/api/login/help"), "onboard");
        TestApp.await(() -> root.onboardView.page.header.URI.equals("help@/api/login/help"));
        assertEquals(View.VISIBLE, root.onboardView.binding.image.getVisibility());
        Screen.click(root.onboardView.binding.image);
        // The submit leads to the server's full /api/login/init URL, unlike the name@path form
        // that showView was given.
        TestApp.await(() -> root.onboardView.page.header.URI.equals(server.baseUrl() + "/api/login/init"));
    }

    @Test
    public void aFailedRequestForANamedPageShowsTheMapsErrorInTheSheetThatAskedForIt() throws Exception {
        RootController root = Screen.launchMain(server).rootController;
        // The server answers this path with an error, and the error page must appear in the card
        // sheet that asked for it, not in the main view.
        root.showView(Screen.page("card", "bnope@/api/nope"), "main");
        TestApp.await(() -> root.cardView.page != null && root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
        RecyclerView list = root.cardView.binding.recyclerView;
        // Without this measure and layout the recycler binds no rows, so find would search an
        // empty list.
        Screen.layOut(list);
        assertTrue(Screen.find(list, "Greška 404") != null && Screen.find(list, "Not Found") != null);
    }

    @Test
    public void leftPanelSlidesInWithItsPageAndOutOnBack() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        RootController root = activity.rootController;

        Screen.click(root.mainView.binding.navigationButton);
        // The list becomes visible only after the panel has its page, so waiting on visibility
        // also waits for the page to load.
        TestApp.await(() -> root.leftView.page != null && root.leftView.binding.recyclerView.getVisibility() == View.VISIBLE);
        // The server's left page yields 8 rows; a different count means rows were lost or added
        // when the page was built.
        assertEquals(8, root.leftView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Meni", root.leftView.binding.messageText.getText().toString());
        // The header background comes from the page's header style and is compared as an ARGB int
        // against the parsed hex.
        assertEquals(Color.parseColor("#652f8f"), ((ColorDrawable) root.leftView.binding.layout.getBackground()).getColor());
        // While the panel is open it is the last listener, so the back press below goes to it.
        assertEquals(root.leftView, root.uiListeners.get(root.uiListeners.size() - 1));

        activity.onBackPressed();
        Screen.settle();
        // The panel is tagged "left" in contentContainer; after back, the topmost child must carry
        // another tag.
        assertFalse("left".equals(activity.contentContainer.getChildAt(activity.contentContainer.getChildCount() - 1).getTag()));
        assertEquals(root.mainView, root.uiListeners.get(root.uiListeners.size() - 1));
    }

    @Test
    public void cardCollapsesWithItsCloseButtonTheOverlayAndBack() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        RootController root = activity.rootController;
        // The three ways to close the card are its close view, a tap on the overlay, and null,
        // which stands for a back press in the loop.
        View[] closers = {activity.findViewById(R.id.cardContainer).findViewById(R.id.closeView), root.overlayView, null};
        for (View closer : closers) {
            // The card reopens through the notification button on every round, so each closer is
            // tried from the same open state.
            Screen.click(root.mainView.binding.notificationButton);
            TestApp.await(() -> root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
            // settle lets the sheet finish its move after the load is done, before its state is
            // read.
            Screen.settle();
            assertEquals(3, root.cardView.sheetBehavior.getState());
            assertEquals(View.VISIBLE, root.overlayView.getVisibility());
            if (closer == null) {
                activity.onBackPressed();
            } else {
                Screen.click(closer);
            }
            Screen.settle();
            assertEquals(4, root.cardView.sheetBehavior.getState());
            assertEquals(View.INVISIBLE, root.overlayView.getVisibility());
            // Closing the card must hand the front listener back to the main view.
            assertEquals(root.mainView, root.uiListeners.get(root.uiListeners.size() - 1));
        }
    }

    @Test
    public void recommendationDividerExpandsAndLoadsItsPageAndTheImageCollapses() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        RootController root = activity.rootController;

        Screen.click(root.recommendationView.binding.firstDivider);
        TestApp.await(() -> root.recommendationView.binding.recyclerView.getAdapter() != null);
        Screen.settle();
        assertEquals(3, root.recommendationView.bottomSheet.getState());
        // The recommendation page gives 3 rows.
        assertEquals(3, root.recommendationView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.recommendationView.binding.image.getVisibility());
        // The count is kept so the check after showView below shows that no second recommendation
        // request was made.
        assertEquals(1, server.requestsTo("/api/recommendation").size());

        // The sheet accepts only "sticky": a page asking for the card opens in the sheet.
        root.showView(Screen.page("card", "offers@/api/offers"), "sticky");
        TestApp.await(() -> root.recommendationView.page.header.URI.equals("offers@/api/offers"));
        // The card sheet was not touched by that page.
        assertEquals(null, root.cardView.page);
        assertEquals(1, server.requestsTo("/api/recommendation").size());

        // performClick skips Screen.click's debounce wait.
        root.recommendationView.binding.image.performClick();
        Screen.settle();
        assertEquals(4, root.recommendationView.bottomSheet.getState());
        // Collapsing empties the adapter as well as closing the sheet.
        assertEquals(0, root.recommendationView.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(root.mainView, root.uiListeners.get(root.uiListeners.size() - 1));
    }

    @Test
    public void webviewSheetLoadsPlainSecureAndPostedPagesAndCloses() throws Exception {
        MEMainActivity activity = Screen.launchActions(server);
        // The token is stored before any tap so that the secure page's headers, checked below,
        // carry it.
        FrontEngine.instance.settings.putString("token", "tok-1");
        RootController root = activity.rootController;

        Screen.tap(root.cardView.binding.recyclerView, "Stranica");
        assertEquals(3, root.webviewView.bottomSheet.getState());
        // The plain page loads by GET, read back from the Robolectric web view shadow.
        assertEquals(server.baseUrl() + "/api/web", shadowOf(root.webviewView.webView).getLastLoadedUrl());
        activity.findViewById(R.id.webviewContainer).findViewById(R.id.image).performClick();
        Screen.settle();
        assertEquals(4, root.webviewView.bottomSheet.getState());
        // Closing loads about:blank, so no earlier page stays loaded in the hidden sheet.
        assertEquals("about:blank", shadowOf(root.webviewView.webView).getLastLoadedUrl());

        // The actions page is shown in the card again, and the test waits for its load before
        // tapping the next row.
        root.showView(Screen.page("card", "actions@/api/actions"), "main");
        TestApp.await(() -> root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
        Screen.tap(root.cardView.binding.recyclerView, "Profil");
        assertEquals(server.baseUrl() + "/api/web/secure", shadowOf(root.webviewView.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(root.webviewView.webView).getLastAdditionalHttpHeaders();
        // The secure page sends the stored token under this header together with a JSON Accept
        // header.
        assertEquals("tok-1", headers.get("X-SMARTMOBILEMNE-API-TOKEN"));
        assertEquals("application/json", headers.get("Accept"));
        activity.onBackPressed();
        Screen.settle();
        assertEquals(4, root.webviewView.bottomSheet.getState());

        Screen.tap(root.cardView.binding.recyclerView, "Forma");
        assertEquals(3, root.webviewView.bottomSheet.getState());
        // Shadow.extract returns ScriptWebView, a shadow that records the URL and body of a posted
        // page.
        ScriptWebView web = Shadow.extract(root.webviewView.webView);
        assertEquals(server.baseUrl() + "/api/form", web.postedUrl);
        // The body is compared as a set of pairs, so their order is not checked. "note=" shows
        // that an empty value is still sent.
        assertEquals(new HashSet<>(Arrays.asList("plan=smart", "note=")), new HashSet<>(Arrays.asList(new String(web.postedData).split("&"))));
    }

    @Test
    public void chatSheetShowsItsFooterWhoseIconSubmitsAndCloses() throws Exception {
        MEMainActivity activity = Screen.launchActions(server);
        RootController root = activity.rootController;

        Screen.tap(root.cardView.binding.recyclerView, "Chat");
        assertEquals(3, root.chatView.sheetBehavior.getState());
        // The chat has its own sheet; the web view sheet stays collapsed.
        assertEquals(4, root.webviewView.bottomSheet.getState());
        assertEquals("Pišite nam", root.chatView.binding.messageText.getText().toString());
        assertEquals(server.baseUrl() + "/api/chat", shadowOf(root.chatView.webView).getLastLoadedUrl());

        root.chatView.binding.icon.performClick();
        // The footer icon submits a GET to /api/status carrying the chat's id.
        TestApp.await(() -> server.requestsTo("/api/status").size() == 1);
        assertEquals("id=chat", server.requestsTo("/api/status").get(0).query);

        activity.findViewById(R.id.chatContainer).findViewById(R.id.closeView).performClick();
        Screen.settle();
        assertEquals(4, root.chatView.sheetBehavior.getState());
        // After the chat closes, the main view must still be among the listeners.
        assertTrue(root.uiListeners.contains(root.mainView));
    }
}
