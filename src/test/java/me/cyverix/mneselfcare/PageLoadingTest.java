/*
 * Loads pages from a local ApiServer and checks the page cache. onboarding() launches the app
 * without a token and waits for its first page. load() runs an EngineTask on ExecutorManager for a
 * one-submit page and returns what reaches the callback. cached() asks the engine cache whether it
 * holds a page for a URI. The tests cover the onboarding elements, expiry by the cache value in
 * the header, erasure of pages when another page loads, and the error page for a failed or
 * unreachable server.
 */
package me.cyverix.mneselfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.EngineTask;

import com.quavelia.frontengine.core.elements.fetext.FEText;
import com.quavelia.frontengine.core.elements.mtgradienttitle.MTGradientTitle;
import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.util.execution.ExecutorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.ui.onboard.OnboardContentView;

@RunWith(RobolectricTestRunner.class)
public class PageLoadingTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Points the settings at this test's server before any launch; the returned settings are
        // not needed here.
        TestApp.settings(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app without a token and waits until the onboarding view has its page. */
    private static OnboardContentView onboarding() throws InterruptedException {
        OnboardContentView view = TestApp.launch().rootController.onboardView;
        TestApp.await(() -> view.binding.progressBar.getVisibility() != View.VISIBLE);
        return view;
    }

    /** Runs the request task as showView does, and returns what reaches the callback. */
    private static FEPage load(String uri) throws InterruptedException {
        // The request mimics a page whose only submit is nextPageURI with the given URI, which the
        // task asks the server for.
        FEUIRequestObject request = new FEUIRequestObject();
        request.page = new FEPage();
        request.page.submits = new ArrayList<>();
        request.page.submits.add(new FEPageSubmit("nextPageURI", uri, ""));
        AtomicReference<FEPage[]> loaded = new AtomicReference<>();
        // The page is wrapped in a one-element array so that a null page still counts as delivered
        // for the await.
        request.callback = page -> loaded.set(new FEPage[] {page});
        ExecutorManager.execute(new EngineTask(FrontEngine.instance, 5, request));
        TestApp.await(() -> loaded.get() != null);
        return loaded.get()[0];
    }

    private static boolean cached(String uri) {
        // A URI counts as cached when the lookup for it returns any page.
        return !FrontEngine.instance.cache.getPagesByURIs(new ArrayList<>(java.util.Collections.singletonList(uri))).isEmpty();
    }

    @Test
    public void theOnboardingPageFromTheServerShowsItsElementsInTheOnboardingView() throws Exception {
        OnboardContentView view = onboarding();

        ArrayList elements = view.page.content.elements;
        // The onboarding page has three elements, the first a gradient title. The adapter count
        // and laid-out children show they reached the RecyclerView.
        assertEquals(3, elements.size());
        assertTrue(elements.get(0) instanceof MTGradientTitle);
        assertEquals(View.VISIBLE, view.binding.recyclerView.getVisibility());
        assertEquals(3, view.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(view.binding.recyclerView.getChildCount() > 0);
    }

    @Test
    public void aPageStillValidComesFromTheCacheAndOnePastItsValidUntilIsAskedForAgain() throws Exception {
        onboarding();
        // The onboarding page is cached under its full server URL, unlike the "name@/path" URIs of
        // the other pages.
        String uri = server.baseUrl() + "/api/login/init";

        assertNotNull(load(uri));
        // The server still has one request: the launch fetched the page, and load was served from
        // the cache.
        assertEquals(1, server.requestsTo("/api/login/init").size());

        // The test plays the clock: the cached page's time runs out.
        FrontEngine.instance.cache.getPagesByURIs(new ArrayList<>(java.util.Collections.singletonList(uri))).get(0).header.cache.value = System.currentTimeMillis() / 1000L - 1;
        assertNotNull(load(uri));
        assertEquals(2, server.requestsTo("/api/login/init").size());
    }

    @Test
    public void aPageNamingEraseURIsDropsThePagesOfThoseElements() throws Exception {
        onboarding();
        load("inputs@/api/inputs");
        assertTrue(cached("inputs@/api/inputs"));

        // Loading the sent page drops the cached inputs page.
        load("sent@/api/sent");
        assertFalse(cached("inputs@/api/inputs"));
        // The onboarding page, which is not named for erasure, stays cached.
        assertTrue(cached(server.baseUrl() + "/api/login/init"));
    }

    @Test
    public void aFailedRequestShowsTheMapPagesErrorPage() throws Exception {
        // Set before launch so the very first onboarding request fails.
        server.failWith = 500;
        OnboardContentView view = onboarding();
        // The error page leads with an FEText, and its title includes the 500 status.
        assertTrue(view.page.content.elements.get(0) instanceof FEText);
        assertEquals("Greška 500", errorTitle(view));

        // With the server down, the page says so without a status.
        server.stop();
        // Restarts onboarding on the same view so it requests the page again, this time with
        // nothing listening.
        view.rootController.startOnboarding();
        TestApp.await(() -> view.binding.progressBar.getVisibility() != View.VISIBLE);
        assertEquals("Greška", errorTitle(view));
    }

    private static String errorTitle(OnboardContentView view) {
        // Measuring, then laying out at 720×1280, makes the RecyclerView create its rows so that
        // findViewById can reach the title view.
        view.binding.recyclerView.measure(0, 0);
        view.binding.recyclerView.layout(0, 0, 720, 1280);
        return ((TextView) view.binding.recyclerView.findViewById(R.id.title_text_view)).getText().toString();
    }
}
