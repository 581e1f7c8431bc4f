/*
 * Checks two RootController rules under Robolectric, each test with its own local ApiServer
 * started on a free port and stopped afterwards. The first test reaches the main view through
 * Screen, then calls showView with pages built by Screen.page to see which asked transitions the
 * card view takes and that a refused one sends no request. The second calls the static
 * mergeSubmitParams on a hand-built page and submit, without using the server.
 */
package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.common.FESubmitParam;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.TestApp;

/** showView: the transitions each view accepts; mergeSubmitParams: how a submit's params reach the page. */
@RunWith(RobolectricTestRunner.class)
public class RootControllerRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, so tests do not clash over a fixed one.
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aViewShowsTheAskedTransitionOnlyWhenItAcceptsIt() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        RootController root = activity.rootController;

        root.showView(Screen.page("main", "card@/api/card"), "card");
        // Both checks are needed: the page field is set before its load finishes, and the spinner
        // is still visible while loading.
        TestApp.await(() -> root.cardView.page != null && root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
        assertEquals("card@/api/card", root.cardView.page.header.URI);

        // The card view also takes the asked transition "left", so the offers page replaces the
        // card page in it.
        root.showView(Screen.page("card", "offers@/api/offers"), "left");
        TestApp.await(() -> root.cardView.page.header.URI.equals("offers@/api/offers"));

        // "elsewhere" is not among the transitions the card view takes. settle idles the main
        // looper for two seconds, so any request it caused would already be logged when the count
        // is checked.
        root.showView(Screen.page("card", "left@/api/left"), "elsewhere");
        Screen.settle();
        assertEquals(0, server.requestsTo("/api/left").size());
        assertEquals("offers@/api/offers", root.cardView.page.header.URI);
    }

    @Test
    public void mergeSubmitParamsSetsEveryMatchingKeyIgnoringCaseAndAppendsTheRest() {
        FEPage page = new FEPage();
        page.submits = new ArrayList<>();
        // The page starts with key "Lang", value "en" and URI "old".
        page.submits.add(new FEPageSubmit("Lang", "en", "old"));
        FESubmit submit = new FESubmit();
        submit.params = new ArrayList<>();
        // "lang" matches "Lang" ignoring case and sets it to "de". "x" matches nothing and is
        // appended. "X" then matches that appended "x" and sets it to "2", so the page ends with 2
        // submits, not 3.
        for (String[] pair : new String[][] {{"lang", "de"}, {"x", "1"}, {"X", "2"}}) {
            FESubmitParam param = new FESubmitParam();
            param.key = pair[0];
            param.value = pair[1];
            submit.params.add(param);
        }

        // The third argument becomes the URI of each entry the merge sets, which is why "Lang" now
        // reports "uri" instead of "old".
        RootController.mergeSubmitParams(page, submit, "uri");

        assertEquals(2, page.submits.size());
        assertEquals("de", page.getSubmit("Lang").value);
        assertEquals("uri", page.getSubmit("Lang").URI);
        assertEquals("2", page.getSubmit("x").value);
    }
}
