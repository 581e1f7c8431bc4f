package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fecarousel.FECarouselController;
import com.quavelia.frontengine.core.elements.feimage.FEImageController;
import com.quavelia.frontengine.core.elements.fetexttwo.FETextTwoController;
import com.quavelia.frontengine.core.elements.mtcountrypicker.MTCountryPickerController;
import com.quavelia.frontengine.core.main.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.TestApp;

/** Tap elements: each part that carries a submit sends it, and the server is asked for the page it names. */
@RunWith(RobolectricTestRunner.class)
public class TapElementsTest {

    private ApiServer server;
    private ElementPages app;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. A new server for each test means request counts
        // start empty.
        server = new ApiServer().start(0);
        app = new ElementPages(server, true, "light");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainPageRowsOfferCardAndRequestButtonSubmit() throws Exception {
        // Elements are addressed by their adapter position in the page's RecyclerView.
        RecyclerView main = app.root.mainView.binding.recyclerView;
        FEElementController balance = app.element(main, 1);
        assertTrue(ElementPages.shown(balance.rootView).startsWith("Stanje računa|"));
        // The expected number passed with tapAll is how many tappable parts of the element should
        // lead to the given path; the balance row has exactly one.
        assertEquals(1, app.tapAll(balance, "/api/card"));
        FEElementController offer = app.element(main, 3);
        assertTrue(ElementPages.shown(offer.rootView).contains("Ponude za vas"));
        assertEquals(1, app.tapAll(offer, "/api/offers"));
        FEElementController forYou = app.element(main, 5);
        assertTrue(ElementPages.shown(forYou.rootView).contains("Samo za vas|Pogledajte preporuke prema vašoj potrošnji|"));
        // The for-you parts are only counted here: tapping them opens the recommendation sheet
        // rather than a page.
        assertEquals(3, ElementPages.tappable(forYou.rootView).size());
        FEElementController request = app.element(main, 6);
        assertTrue(ElementPages.shown(request.rootView).contains("Podnesite zahtjev|Novo|"));
        assertEquals(1, app.tapAll(request, "/api/inputs"));
        // The inputs page is not shown in the main view. It lands in the card view and is matched
        // by its full "name@path" URI.
        TestApp.await(() -> app.root.cardView.page != null && app.root.cardView.page.header.URI.equals("inputs@/api/inputs"));
    }

    @Test
    public void offersCarouselsPageAndSubmitTheirCards() throws Exception {
        RecyclerView offers = app.open("offers@/api/offers", "main");
        FEElementController addOns = app.element(offers, 0);
        assertTrue(ElementPages.shown(addOns.rootView).contains("10 GB|30 dana|"));
        assertEquals(2, app.tapAll(addOns, "/api/inputs"));
        FECarouselController carousel = app.element(offers, 1);
        ViewPager pager = carousel.viewPager;
        // The carousel holds two pages. After moving to the second one and settling, the tappable
        // pages are gathered from the pager.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ElementPages.settle();
        StringBuilder paths = new StringBuilder();
        for (View page : ElementPages.tappable(pager)) {
            // Each page carries its FESubmit under tag_fesubmit. Its nextPageURI has the form
            // "name@/path", and only the path is passed to tap.
            String uri = ((FESubmit) page.getTag(R.id.tag_fesubmit)).getParamValue("nextPageURI");
            app.tap(page, uri.substring(uri.indexOf('@') + 1));
            paths.append(uri).append(' ');
        }
        // Each URI is followed by a space, hence the trailing one. The string order checks the
        // pages' order as well as their targets.
        assertEquals("inputs@/api/inputs recommendation@/api/recommendation ", paths.toString());
        FEImageController image = app.element(offers, 2);
        // A non-null drawable shows that the image element's picture was loaded before it was
        // tapped.
        assertNotNull(image.binding.feIbImg.getDrawable());
        assertEquals(1, app.tapAll(image, "/api/card"));

        RecyclerView recommendation = app.open("recommendation@/api/recommendation", "main");
        FEElementController addOns2 = app.element(recommendation, 1);
        String cards = ElementPages.shown(addOns2.rootView);
        // The shown text is passed as the assertion message so a failure prints what the cards
        // displayed.
        assertTrue(cards, cards.contains("5 GB|") && cards.contains("-20%|") && cards.contains("Aktiviraj|"));
        assertEquals(2, ElementPages.tappable(addOns2.rootView).size());
        FEElementController smallOffer2 = app.element(recommendation, 2);
        String offer = ElementPages.shown(smallOffer2.rootView);
        assertTrue(offer, offer.contains("Sve ponude|") && offer.contains("›|"));
        assertEquals(2, ElementPages.tappable(smallOffer2.rootView).size());
    }

    @Test
    public void leftPageLinksButtonsAndIconsSubmit() throws Exception {
        RecyclerView left = app.open("left@/api/left", "left");
        FEElementController actionLink = app.element(left, 1);
        assertTrue(ElementPages.shown(actionLink.rootView).contains("Sve ponude"));
        assertEquals(1, app.tapAll(actionLink, "/api/offers"));
        FEElementController whiteButton = app.element(left, 6);
        assertTrue(ElementPages.shown(whiteButton.rootView).contains("Ponude i dodaci"));
        assertEquals(1, app.tapAll(whiteButton, "/api/offers"));
        FEElementController imageButton = app.element(left, 7);
        assertTrue(ElementPages.shown(imageButton.rootView).contains("Potrošnja"));
        assertEquals(1, app.tapAll(imageButton, "/api/card"));

        // Both icons of the two-icon row submit to /api/card, which gives a count of 2.
        FEElementController twoIcon = app.element(left, 0);
        assertTrue(ElementPages.shown(twoIcon.rootView).contains("Moj profil"));
        assertEquals(2, app.tapAll(twoIcon, "/api/card"));

        MTCountryPickerController country = app.element(left, 5);
        // The picker shows both labels. Only the first view starts visible, marking the current
        // language.
        assertEquals("MNE|ENG|", ElementPages.shown(country.rootView));
        assertEquals(View.VISIBLE, country.binding.firstView.getVisibility());
        assertEquals(View.INVISIBLE, country.binding.secondView.getVisibility());
        // Tapping the second label reloads /api/main and stores "en" as setLanguage in the engine
        // settings.
        app.tap(country.binding.secondLabel, "/api/main");
        assertEquals("en", FrontEngine.instance.settings.getString("setLanguage"));
    }

    @Test
    public void textTwoCopiesOneLabelAndSubmitsTheOther() throws Exception {
        RecyclerView card = app.open("card@/api/card", "main");
        FETextTwoController number = app.element(card, 1);
        // Resetting lastClickTime to 0 keeps this click from falling inside the debounce window
        // that aTapWithinTheDebounceIsDropped exercises.
        FrontEngine.lastClickTime = 0;
        number.binding.firstText.performClick();
        ElementPages.settle();
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action is read from button_submit_tag, a different tag key from the
        // tag_fesubmit used for page submits.
        FESubmit copy = (FESubmit) number.binding.firstText.getTag(R.id.button_submit_tag);
        // The clipboard's first item must equal the submit's copyToClipboardValue parameter.
        assertEquals(copy.getParamValue("copyToClipboardValue"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.tap(number.binding.secondText, "/api/offers");
    }

    @Test
    public void aTapWithinTheDebounceIsDropped() throws Exception {
        FEImageController image = app.element(app.open("offers@/api/offers", "main"), 2);
        ImageView view = image.binding.feIbImg;
        // Clearing the cached pages means that no request to /api/card can only come from the
        // dropped click, not from a cache hit.
        FrontEngine.instance.cache.pages.clear();
        // Setting the last click to now puts the following performClick inside the debounce
        // window.
        FrontEngine.lastClickTime = System.currentTimeMillis();
        view.performClick();
        ElementPages.settle();
        assertEquals(0, server.requestsTo("/api/card").size());
        // A tap made through app.tap still reaches /api/card, so the image itself does still
        // submit.
        app.tap(view, "/api/card");
    }
}
