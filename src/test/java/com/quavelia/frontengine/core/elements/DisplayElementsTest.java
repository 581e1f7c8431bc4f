/*
 * Opens pages of the app started against ApiServer through ElementPages and checks how their
 * elements are drawn. It covers texts, dark-theme colours, spans and progress, which side each
 * part sits on, a text's alignment, and an offer's distance from a location handed to the
 * activity's callback. Other tests follow taps to the requests they cause: the onboarding login
 * button, the welcome page that loads main, and the send button of the inputs page with its
 * dialog. Each test gets its own server, and the position given to element indexes the page's
 * list.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.location.Location;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.elements.fecheckbox.FECheckboxController;
import com.quavelia.frontengine.core.elements.fedropdown.FEDropdownController;
import com.quavelia.frontengine.core.elements.feimagebutton.FEImageButtonController;
import com.quavelia.frontengine.core.elements.feline.FELineController;
import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBarController;
import com.quavelia.frontengine.core.elements.feswitch.FESwitchController;
import com.quavelia.frontengine.core.elements.fetable4col.FETable4ColController;
import com.quavelia.frontengine.core.elements.fetext.FETextController;
import com.quavelia.frontengine.core.elements.fetextwithbutton.FETextWithButtonController;
import com.quavelia.frontengine.core.elements.mtgradienttitle.MTGradientTitleController;
import com.quavelia.frontengine.core.elements.mtsmalloffer.MTSmallOfferController;
import com.quavelia.frontengine.core.elements.mtswitch2col.MTSwitch2ColController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.TestApp;

/** Display elements show their JSON, drawn as their page sets (alignment, position, an offer's distance); FERedirect submits on render; an element with errorInfo shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class DisplayElementsTest {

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
    public void cardPageShowsItsProgressBarTableAndLineInTheDarkTheme() throws Exception {
        // Signed in with the dark theme, so the colours checked below are those drawn under it.
        ElementPages app = new ElementPages(server, true, "dark");
        FEElementController plan = app.element(app.root.mainView.binding.recyclerView, 4);
        assertTrue(ElementPages.shown(plan.rootView).contains("Tarifni paket: Smart M|"));
        RecyclerView card = app.open("card@/api/card", "main");
        ApiServer.Line line = server.lines.get(0);
        FEProgressBarController progress = app.element(card, 2);
        assertEquals("Internet: " + line.dataMb + " MB", progress.labelView.getText().toString());
        // At least one bold or italic span must lie within the first 30 characters of the label.
        assertTrue(((Spanned) progress.labelView.getText()).getSpans(0, 30, StyleSpan.class).length > 0);
        // Progress is the used fraction: 300 of 1000 MB gives 0.3, compared within 0.01.
        assertEquals((float) line.dataMb / line.dataMbMax, progress.progressView.percent, 0.01f);
        FETable4ColController table = app.element(card, 3);
        // shown ends each text with '|', so the header row reads as four cells.
        assertTrue(ElementPages.shown(table.rowContainer).startsWith("Usluga|Iskorišćeno|Preostalo|Jedinica|"));
        // More than one child means at least one data row follows the header.
        assertTrue(table.rowContainer.getChildCount() > 1);
        assertEquals(Color.parseColor("#1e1e1e"), ((ColorDrawable) table.contentLayout.getBackground()).getColor());
        FELineController separator = app.element(card, 4);
        assertEquals(Color.parseColor("#f5b01a"), ((ColorDrawable) separator.binding.line.getBackground()).getColor());

        assertTrue(ElementPages.shown(app.element(app.open("sent@/api/sent", "main"), 0).rootView).length() > 8);
        FEElementController bigOffer = app.element(app.open("recommendation@/api/recommendation", "main"), 0);
        assertTrue(ElementPages.shown(bigOffer.rootView).contains("Dupli internet uz Smart M|Cijena|9,99|"));
        // The inputs page is opened with the card transition, so its list is the card view's list.
        FEDropdownController dropdown = app.element(app.open("inputs@/api/inputs", "card"), 4);
        assertEquals(Color.parseColor("#00182c"), dropdown.binding.inputLayout.getBoxBackgroundColor());
    }

    @Test
    public void onboardingShowsItsGradientTitleItsButtonAsksForLoginWhoseWelcomeRedirectsToMain() throws Exception {
        ElementPages app = new ElementPages(server, false, "light");
        // Signed out, the constructor does not wait for a page, so the test waits for onboarding
        // itself.
        TestApp.await(() -> app.root.onboardView.page != null);
        RecyclerView onboard = app.root.onboardView.binding.recyclerView;
        assertTrue(ElementPages.shown(app.element(onboard, 0).rootView).contains("Prijava|"));
        FEElementController button = app.element(onboard, 2);
        assertTrue(ElementPages.shown(button.rootView).contains("Prijavi se|"));
        // Counting main requests before the taps lets the final await see the one the welcome page
        // causes.
        int before = server.requestsTo("/api/main").size();
        // The button must have exactly one tappable part, and tapping it must request /api/login.
        assertEquals(1, app.tapAll(button, "/api/login"));
        // After login the onboarding view swaps its page, so position 0 now holds the welcome
        // text.
        TestApp.await(() -> app.root.onboardView.page.header.URI.equals("login@/api/login"));
        TextView welcome = ((FETextController) app.element(onboard, 0)).binding.text;
        assertTrue(welcome.getText().toString().startsWith("Dobro došli, "));
        // Drawing position 1 is what starts the request to /api/main awaited next.
        app.element(onboard, 1);
        TestApp.await(() -> server.requestsTo("/api/main").size() > before);
    }

    @Test
    public void inputsPageRoundButtonSendsAndTheTwoColumnSwitchShowsItsLabels() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        RecyclerView inputs = app.open("inputs@/api/inputs", "card");
        assertTrue(ElementPages.shown(app.element(inputs, 8).rootView).contains("Roming|uključen|"));
        FEElementController send = app.element(inputs, 12);
        assertTrue(ElementPages.shown(send.rootView).contains("Pošalji|"));
        // With one tappable view, the click below lands on the send button itself.
        assertEquals(1, ElementPages.tappable(send.rootView).size());
        // Resetting lastClickTime lets this click through even if another came moments before.
        FrontEngine.lastClickTime = 0;
        ElementPages.tappable(send.rootView).get(0).performClick();
        ElementPages.settle();
        // Send opens a dialog whose OK button posts the form to /api/sent.
        app.tap(RootController.dialog.findViewById(me.cyverix.mneselfcare.R.id.c_btn_ok), "/api/sent");
        // The contact, which has no value yet, is sent empty.
        assertEquals("", server.requestsTo("/api/sent").get(0).params.get("contact"));
    }

    @Test
    public void anElementWithErrorInfoShowsTheErrorView() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        FEElementController usage = app.element(app.open("unavailable@/api/unavailable", "main"), 0);
        assertNotNull(usage.rootView.findViewById(2131296929));
        assertTrue(ElementPages.shown(usage.rootView).contains("Usluga nedostupna|Pokušajte kasnije|"));
    }

    @Test
    public void aTextIsDrawnWithItsPagesAlignment() throws Exception {
        // Signed out, the first element of the onboarding page is the gradient title.
        ElementPages app = new ElementPages(server, false, "light");
        TestApp.await(() -> app.root.onboardView.page != null);
        MTGradientTitleController title = app.element(app.root.onboardView.binding.recyclerView, 0);
        // element() has laid the view out, so getLayout() exists and carries the alignment the
        // page set.
        assertEquals(Layout.Alignment.ALIGN_CENTER, title.binding.text.getLayout().getAlignment());
    }

    /** The first view lies wholly left of the second. */
    private static void assertLeftOf(View left, View right) {
        // A zero width would let an empty view pass, so it is ruled out. Touching edges, where
        // right equals left, still count as left of.
        assertTrue(left.getRight() + " > " + right.getLeft(), left.getWidth() > 0 && left.getRight() <= right.getLeft());
    }

    @Test
    public void eachPartSitsOnTheSideItsPageSets() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        FETextWithButtonController request = app.element(app.root.mainView.binding.recyclerView, 6);
        assertLeftOf(request.imageView, request.leftLabelTextView);
        RecyclerView card = app.open("card@/api/card", "main");
        FEProgressBarController progress = app.element(card, 2);
        assertLeftOf(progress.labelView, progress.progressView);
        RecyclerView left = app.open("left@/api/left", "left");
        FESwitchController notify = app.element(left, 2);
        assertLeftOf(notify.switchView, notify.label);
        FEImageButtonController help = app.element(left, 7);
        assertLeftOf(help.binding.feIbImg, help.binding.feIbTitle);
        RecyclerView inputs = app.open("inputs@/api/inputs", "card");
        FECheckboxController agree = app.element(inputs, 0);
        // Here the label comes before the box, the opposite order from the switch rows above.
        assertLeftOf(agree.binding.feCheckboxLabel, agree.binding.feCheckboxCheck);
        MTSwitch2ColController roaming = app.element(inputs, 8);
        assertLeftOf(roaming.switchControl, roaming.labelLeft);
    }

    @Test
    public void anOffersDistanceIsFromTheDevicesLocationToItsOwn() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        Location fix = new Location("fused");
        fix.setLatitude(42.4411);
        fix.setLongitude(19.2627);
        // The location reaches the activity through its own callback, as a fused-provider result
        // would.
        app.activity.locationListener.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        MTSmallOfferController shop = app.element(app.open("offers@/api/offers", "main"), 3);
        float[] meters = new float[1];
        // The expected text uses the same Android distance call from this position to the shop's
        // coordinates, shown in kilometres with two decimals.
        Location.distanceBetween(42.4411, 19.2627, 42.4304, 19.2594, meters);
        assertEquals(String.format("Prodavnica Podgorica, %.2f Km", meters[0] / 1000), shop.binding.title.getText().toString());
    }
}
