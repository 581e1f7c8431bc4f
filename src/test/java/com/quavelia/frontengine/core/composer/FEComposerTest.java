/*
 * Checks that FEComposer.resolvePage lists a page's elements in its elementsURI order. Where the
 * cache lacks an element, it must put an FEText carrying a "Missing element" error. The test
 * parses a hand-written map answer into a fresh FECache, then fetches the page and its elements
 * into an FECacheResponse. Finally it resolves that response.
 */
package com.quavelia.frontengine.core.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavelia.frontengine.core.cache.FECache;
import com.quavelia.frontengine.core.cache.FECacheResponse;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fetext.FEText;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FEComposerTest {

    @Test
    public void composesThePageInElementsUriOrderWithAnErrorTextWhereAnElementIsMissing() {
        JsonParser.initGson();
        FECache cache = new FECache();
        cache.navigations = new ArrayList<>();
        cache.pages = new ArrayList<>();
        cache.elements = new ArrayList<>();
        // The page asks for a, b and c, while the answer lists c before a and has no b. This tests
        // both the reordering and the gap.
        cache.parseMapResponse("{\"FEPages\":[{\"header\":{\"URI\":\"p@/api/p\",\"cache\":{\"type\":\"validUntil\",\"value\":0}},"
                + "\"content\":{\"elementsURI\":[\"a@/api/p\",\"b@/api/p\",\"c@/api/p\"]},\"submits\":[]}],"
                + "\"FEElements\":[{\"header\":{\"URI\":\"c@/api/p\",\"type\":\"FELine\"}},{\"header\":{\"URI\":\"a@/api/p\",\"type\":\"FEText\"}}]}");

        // Joined as FrontEngine.loadPage joins them.
        FECacheResponse result = new FECacheResponse();
        ArrayList<FEPage> pages = cache.getPagesByURIs(new ArrayList<>(Collections.singletonList("p@/api/p")));
        result.addPages(pages, false);
        result.addElements(cache.getElementsOfPages(pages));
        ArrayList<FEElement> elements = FEComposer.resolvePage(result).content.elements;

        assertEquals(3, elements.size());
        // assertSame requires the very objects held in the cache, not equal copies.
        assertSame(cache.findElement("a@/api/p"), elements.get(0));
        assertTrue(elements.get(1) instanceof FEText);
        // The filler for b keeps b's URI, so the page still lists it in place.
        assertEquals("b@/api/p", elements.get(1).header.URI);
        // The error title is read from the Gson tree because FEText's error content is checked
        // here only as JSON.
        assertEquals("Missing element", JsonParser.gson.toJsonTree(elements.get(1)).getAsJsonObject()
                .getAsJsonObject("content").getAsJsonObject("errorInfo").get("title").getAsString());
        assertSame(cache.findElement("c@/api/p"), elements.get(2));
    }
}
