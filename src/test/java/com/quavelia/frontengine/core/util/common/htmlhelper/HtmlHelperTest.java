/*
 * Checks that HtmlHelper.fromHtml strips tags from the text and turns an anchor into a URLSpan and
 * a font colour into a ForegroundColorSpan. Each span must cover exactly the text inside its tag.
 * Robolectric supplies the application Context the helper is given.
 */
package com.quavelia.frontengine.core.util.common.htmlhelper;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlHelperTest {

    @Test
    public void aLinkAndAColourBecomeTheirSpansOverTheirText() {
        SpannableStringBuilder text = HtmlHelper.fromHtml(RuntimeEnvironment.getApplication(),
                "Pay <a href=\"https://localhost/bill\">the bill</a> by <font color=\"#ff0000\">Friday</font>");

        // Only the tags are removed; the text and spaces between them are kept as written.
        assertEquals("Pay the bill by Friday", text.toString());
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://localhost/bill", links[0].getURL());
        // "Pay " is 4 characters and "the bill" is 8, so the link span runs from 4 to 12. Likewise
        // "Friday" runs from 16 to 22.
        assertEquals("the bill", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        // "#ff0000" parses to Color.RED, which is 0xFFFF0000 with full alpha.
        assertEquals(Color.RED, colours[0].getForegroundColor());
        assertEquals("Friday", text.subSequence(text.getSpanStart(colours[0]), text.getSpanEnd(colours[0])).toString());
    }
}
