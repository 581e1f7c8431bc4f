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

import com.quavelia.frontengine.core.elements.feline.FELineController;
import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBarController;
import com.quavelia.frontengine.core.elements.fetable4col.FETable4ColController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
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
    public void cardPageShowsItsProgressBarTableAndLine() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        RecyclerView card = app.open("card@/api/card", "main");
        ApiServer.Line line = server.lines.get(0);
        FEProgressBarController progress = app.element(card, 2);
        assertEquals("Internet: " + line.dataMb + " MB", progress.labelView.getText().toString());
        assertTrue(((Spanned) progress.labelView.getText()).getSpans(0, 30, StyleSpan.class).length > 0);
        assertEquals((float) line.dataMb / line.dataMbMax, progress.progressView.percent, 0.01f);
        FETable4ColController table = app.element(card, 3);
        assertTrue(ElementPages.shown(table.rowContainer).startsWith("Usluga|Iskorišćeno|Preostalo|Jedinica|"));
        assertTrue(table.rowContainer.getChildCount() > 1);
        FELineController separator = app.element(card, 4);
        assertEquals(Color.parseColor("#dddddd"), ((ColorDrawable) separator.binding.line.getBackground()).getColor());

        assertTrue(ElementPages.shown(app.element(app.open("sent@/api/sent", "main"), 0).rootView).length() > 8);
        FEElementController bigOffer = app.element(app.open("recommendation@/api/recommendation", "main"), 0);
        assertTrue(ElementPages.shown(bigOffer.rootView).contains("Dupli internet uz Smart M|Cijena|9,99|"));
        FEElementController plan = app.element(app.root.mainView.binding.recyclerView, 4);
        assertTrue(ElementPages.shown(plan.rootView).contains("Tarifni paket: Smart M|"));
    }

    @Test
    public void loginPageWelcomesInTheDarkThemeAndItsRedirectAsksForMain() throws Exception {
        ElementPages app = new ElementPages(server, true, "dark");
        int before = server.requestsTo("/api/main").size();
        RecyclerView login = app.open("login@/api/login", "main");
        FEElementController welcome = app.element(login, 0);
        TextView text = (TextView) welcome.contentLayout.getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Dobro došli, "));
        assertEquals(Color.parseColor("#1e1e1e"), ((ColorDrawable) welcome.contentLayout.getBackground()).getColor());
        assertEquals(Color.parseColor("#f0f0f0"), text.getCurrentTextColor());
        app.element(login, 1);
        TestApp.await(() -> server.requestsTo("/api/main").size() > before);
    }

    @Test
    public void onboardingShowsItsGradientTitleAndTheButtonAsksForLogin() throws Exception {
        ElementPages app = new ElementPages(server, false, "light");
        TestApp.await(() -> app.root.onboardView.page != null);
        RecyclerView onboard = app.root.onboardView.binding.recyclerView;
        assertTrue(ElementPages.shown(app.element(onboard, 0).rootView).contains("Prijava|"));
        FEElementController button = app.element(onboard, 2);
        assertTrue(ElementPages.shown(button.rootView).contains("Prijavi se|"));
        assertEquals(1, app.tapAll(button, "/api/login"));
    }

    @Test
    public void inputsPageRoundButtonSendsAndTheTwoColumnSwitchShowsItsLabels() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        RecyclerView inputs = app.open("inputs@/api/inputs", "card");
        assertTrue(ElementPages.shown(app.element(inputs, 8).rootView).contains("Roming|uključen|"));
        FEElementController send = app.element(inputs, 12);
        assertTrue(ElementPages.shown(send.rootView).contains("Pošalji|"));
        assertEquals(1, app.tapAll(send, "/api/sent"));
    }

    @Test
    public void anElementWithErrorInfoShowsTheErrorView() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        FEElementController usage = app.element(app.open("unavailable@/api/unavailable", "main"), 0);
        assertNotNull(usage.rootView.findViewById(2131296929));
        assertTrue(ElementPages.shown(usage.rootView).contains("Usluga nedostupna|Pokušajte kasnije|"));
    }
}
