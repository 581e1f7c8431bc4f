/*
 * Runs the app in its dark theme against a local ApiServer and checks, through ElementPages, the
 * styling that elements on the main list and a table on the sent page end up with. A fresh server
 * is started on a free port before the test and stopped after it. The single test reads typefaces,
 * text colours, background drawables, density-scaled padding and measured widths straight off the
 * element controllers' views.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.fetable2col.FETable2ColController;
import com.quavelia.frontengine.core.elements.mtaccountbalancemoney.MTAccountBalanceMoneyController;
import com.quavelia.frontengine.core.util.common.FontsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** In the dark theme an element's texts take their registered font and dark colours, over its dark background, borders, padding and separator; a table its column widths. */
@RunWith(RobolectricTestRunner.class)
public class ElementStylesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the instance is kept so stopServer can shut
        // it down.
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void darkThemeTextsTakeTheirFontAndColoursOverTheirBordersPaddingSeparatorsAndColumns() throws Exception {
        // The dark theme is chosen here, so every colour asserted below is a dark-theme value.
        ElementPages app = new ElementPages(server, true, "dark");
        MTAccountBalanceMoneyController balance = app.element(app.root.mainView.binding.recyclerView, 1);
        TextView price = balance.binding.priceText;
        // assertSame requires the very instance registered under "default2-bold" in
        // FontsHelper.fonts, and the next line rules out the platform default face.
        assertSame(FontsHelper.fonts.get("default2-bold"), price.getTypeface());
        assertNotSame(Typeface.DEFAULT, price.getTypeface());
        assertEquals(Color.parseColor("#f5b01a"), price.getCurrentTextColor());
        assertEquals(Color.parseColor("#f0f0f0"), balance.binding.titleText.getCurrentTextColor());
        assertEquals(Color.parseColor("#1e1e1e"), ((ColorDrawable) balance.contentLayout.getBackground()).getColor());
        float density = app.activity.getResources().getDisplayMetrics().density;
        // Padding is given in dp and converted by the display density with truncation: at density
        // 1.5, 16 dp gives 24 px and 8 dp gives 12 px.
        assertEquals((int) (16 * density), balance.contentLayout.getPaddingLeft());
        assertEquals((int) (8 * density), balance.contentLayout.getPaddingTop());
        // The bottom border must be inflated from this drawable resource, while the top border is
        // collapsed to zero height.
        assertEquals(2131230849, shadowOf(balance.bottomBorder.getBackground()).getCreatedFromResId());
        assertEquals(0, balance.topBorder.getLayoutParams().height);
        FEElementController request = app.element(app.root.mainView.binding.recyclerView, 6);
        // The separator is taken as the root view's last child, so it has to stay appended after
        // the content.
        View separator = request.rootView.getChildAt(request.rootView.getChildCount() - 1);
        assertEquals(Color.parseColor("#444444"), ((ColorDrawable) separator.getBackground()).getColor());
        assertTrue(separator.getWidth() > 0);
        assertEquals(request.contentLayout.getWidth(), separator.getWidth());
        // The separator is one dp high, truncated to whole pixels: density 2.0 gives 2 px.
        assertEquals((int) density, separator.getHeight());

        FETable2ColController table = app.element(app.open("sent@/api/sent", "main"), 0);
        // The table's texts, joined with '|', begin with its two header cells and then the first
        // row's key.
        assertTrue(ElementPages.shown(table.rowContainer).startsWith("Polje|Poslato|agree|"));
        View header = table.rowContainer.getChildAt(0);
        TextView first = header.findViewById(R.id.col_0);
        assertTrue(header.getWidth() > 0);
        // The first column takes 40% of the header width, within one pixel for rounding: a 500 px
        // header gives a 200 px first cell.
        assertEquals(0.4f * header.getWidth(), first.getWidth(), 1);
        assertEquals(Color.parseColor("#444444"), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.parseColor("#f5b01a"), first.getCurrentTextColor());
        assertEquals(Color.parseColor("#f5b01a"), ((ColorDrawable) table.rowContainer.getChildAt(1).getBackground()).getColor());
    }
}
