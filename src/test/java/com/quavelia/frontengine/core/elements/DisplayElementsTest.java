package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.elements.feline.FELineController;
import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBarController;
import com.quavelia.frontengine.core.elements.fetable4col.FETable4ColController;
import com.quavelia.frontengine.core.elements.fetext.FETextController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.TestApp;

/** Display elements show their JSON; FERedirect submits on render; an element with errorInfo shows the error view. */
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
        ElementPages app = new ElementPages(server, true, "dark");
        FEElementController plan = app.element(app.root.mainView.binding.recyclerView, 4);
        assertTrue(ElementPages.shown(plan.rootView).contains("Tarifni paket: Smart M|"));
        RecyclerView card = app.open("card@/api/card", "main");
        ApiServer.Line line = server.lines.get(0);
        FEProgressBarController progress = app.element(card, 2);
        assertEquals("Internet: " + line.dataMb + " MB", progress.labelView.getText().toString());
        assertTrue(((Spanned) progress.labelView.getText()).getSpans(0, 30, StyleSpan.class).length > 0);
        assertEquals((float) line.dataMb / line.dataMbMax, progress.progressView.percent, 0.01f);
        FETable4ColController table = app.element(card, 3);
        assertTrue(ElementPages.shown(table.rowContainer).startsWith("Usluga|Iskorišćeno|Preostalo|Jedinica|"));
        assertTrue(table.rowContainer.getChildCount() > 1);
        assertEquals(Color.parseColor("#1e1e1e"), ((ColorDrawable) table.contentLayout.getBackground()).getColor());
        FELineController separator = app.element(card, 4);
        assertEquals(Color.parseColor("#f5b01a"), ((ColorDrawable) separator.binding.line.getBackground()).getColor());

        assertTrue(ElementPages.shown(app.element(app.open("sent@/api/sent", "main"), 0).rootView).length() > 8);
        FEElementController bigOffer = app.element(app.open("recommendation@/api/recommendation", "main"), 0);
        assertTrue(ElementPages.shown(bigOffer.rootView).contains("Dupli internet uz Smart M|Cijena|9,99|"));
    }

    @Test
    public void onboardingShowsItsGradientTitleItsButtonAsksForLoginWhoseWelcomeRedirectsToMain() throws Exception {
        ElementPages app = new ElementPages(server, false, "light");
        TestApp.await(() -> app.root.onboardView.page != null);
        RecyclerView onboard = app.root.onboardView.binding.recyclerView;
        assertTrue(ElementPages.shown(app.element(onboard, 0).rootView).contains("Prijava|"));
        FEElementController button = app.element(onboard, 2);
        assertTrue(ElementPages.shown(button.rootView).contains("Prijavi se|"));
        int before = server.requestsTo("/api/main").size();
        assertEquals(1, app.tapAll(button, "/api/login"));
        TestApp.await(() -> app.root.onboardView.page.header.URI.equals("login@/api/login"));
        TextView welcome = ((FETextController) app.element(onboard, 0)).binding.text;
        assertTrue(welcome.getText().toString().startsWith("Dobro došli, "));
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
        assertEquals(1, ElementPages.tappable(send.rootView).size());
        FrontEngine.lastClickTime = 0;
        ElementPages.tappable(send.rootView).get(0).performClick();
        ElementPages.settle();
        app.tap(RootController.dialog.findViewById(me.cyverix.mneselfcare.R.id.c_btn_ok), "/api/sent");
    }

    @Test
    public void anElementWithErrorInfoShowsTheErrorView() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        FEElementController usage = app.element(app.open("unavailable@/api/unavailable", "main"), 0);
        assertNotNull(usage.rootView.findViewById(2131296929));
        assertTrue(ElementPages.shown(usage.rootView).contains("Usluga nedostupna|Pokušajte kasnije|"));
    }
}
