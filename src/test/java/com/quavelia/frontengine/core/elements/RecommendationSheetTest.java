/*
 * Checks the recommendation sheet against a local ApiServer, driven through ElementPages. A new
 * server and app are built before each test and the server is stopped after it. The test taps four
 * parts of the "for you" card one at a time. After each tap, opens() waits until the sheet holds
 * the recommendation page. The sheet's tappable parts are then gathered from its add-on card
 * (position 1) and its small offer (position 2). The part with the same index opens the offers
 * page inside the same sheet, which must show the "10 GB" card first.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavelia.frontengine.core.elements.mttelenorforyou.MTTelenorForYouController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.ui.recommendation.RecommendationContentView;

/** The recommendation ("sticky") sheet: each part of the "for you" card opens it, and its cards and offers open their page in it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationSheetTest {

    private ApiServer server;
    private ElementPages app;
    private RecommendationContentView sheet;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        app = new ElementPages(server, true, "light");
        sheet = app.root.recommendationView;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forYouPartsOpenTheSheetWhoseAddOnCardsAndSmallOffersOpenTheirPageInIt() throws Exception {
        MTTelenorForYouController forYou = app.element(app.root.mainView.binding.recyclerView, 5);
        // messageView is listed twice so the array has four entries, one for each of the four
        // sheet parts; index i pairs the i-th for-you part with the i-th sheet part.
        View[] forYouParts = {forYou.binding.imageView, forYou.binding.messageView, forYou.binding.closeIconView, forYou.binding.messageView};
        for (int i = 0; i < forYouParts.length; i++) {
            opens(forYouParts[i], "recommendation@/api/recommendation");
            List<View> sheetParts = ElementPages.tappable(app.element(sheet.binding.recyclerView, 1).rootView);
            FEElementController offer = app.element(sheet.binding.recyclerView, 2);
            assertTrue(ElementPages.shown(offer.rootView).contains("Sve ponude|"));
            sheetParts.addAll(ElementPages.tappable(offer.rootView));
            // The four parts are those of the add-on card followed by those of the offer, in that
            // order, so sheetParts.get(i) walks across both elements.
            assertEquals(4, sheetParts.size());
            opens(sheetParts.get(i), "offers@/api/offers");
            assertTrue(ElementPages.shown(app.element(sheet.binding.recyclerView, 0).rootView).contains("10 GB|"));
        }
    }

    /** Taps the part; the server is asked for the page, and the expanded sheet shows it. */
    private void opens(View part, String uri) throws InterruptedException {
        // tap is given only the path after '@', so "offers@/api/offers" becomes "/api/offers"
        // (indexOf returns 6, and the substring starts at 7).
        app.tap(part, uri.substring(uri.indexOf('@') + 1));
        // The page header keeps the full "name@path" form, so the wait compares against uri as
        // given. A hidden progress bar shows that loading has ended.
        TestApp.await(() -> sheet.page != null && sheet.page.header.URI.equals(uri) && sheet.binding.progressBar.getVisibility() != View.VISIBLE);
        ElementPages.settle();
        assertEquals(3, sheet.bottomSheet.getState());
    }
}
