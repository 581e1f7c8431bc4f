/*
 * Holds the engine's shared services and state, reached through the static instance. loadPage
 * fetches page data in steps: FEComposer gives the next page URIs, and the cache names their
 * missing parts. The gateway then fetches each distinct part in turn, and the answers refill the
 * cache. Answers that carry FEAuth also replace the stored token and session submit, and the
 * composed page goes to the request's callback. Other methods register fonts and images, clear the
 * cache, filter cached navigations and debounce taps.
 */
package com.quavelia.frontengine.core.main;

import android.graphics.Typeface;

import com.quavelia.frontengine.core.auth.FEBiometric;
import com.quavelia.frontengine.core.auth.FESmsReader;
import com.quavelia.frontengine.core.cache.FECache;
import com.quavelia.frontengine.core.cache.FECacheResponse;
import com.quavelia.frontengine.core.cache.FEMapResponse;
import com.quavelia.frontengine.core.composer.FEComposer;
import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.settings.FESettings;
import com.quavelia.frontengine.core.util.common.AutoRefreshHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class FrontEngine {
    public static long lastClickTime = 0;
    /**
     * Accepts a tap only if more than 500 ms have passed since the last accepted one. With
     * lastClickTime at 1000, a tap at 1400 is refused and leaves the time unchanged, while a tap
     * at 1501 is accepted and becomes the new time. The time is static, so all callers share one
     * window.
     */
    public static boolean canTriggerClick()
    {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime > 500)
        {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public int screenWidth;
    /**
     * Read statically by helpers such as UIHelper.addDebugLabel, so it must be set before they
     * run.
     */
    public static FrontEngine instance;
    public FESettings settings;
    public FECache cache;
    public AutoRefreshHelper autoRefreshHelper;
    public FontsHelper fontsHelper;
    public ImageHelper imageHelper;
    public FEGateway gateway;
    public FEBiometric biometric;
    public FESmsReader smsReader;
    public FEComposer composer;
    public boolean debugMode;

    public FrontEngineActivityModel activityModel;

    //**********************************************************************************************
    //***************************************HELPERS ***********************************************
    //**********************************************************************************************

    public void registerFont(String name, Typeface typeface)
    {
        // Names are lower-cased, so names that differ only in case replace each other.
        FontsHelper.fonts.put(name.toLowerCase(), typeface);
    }
    public void registerImage(String name, Integer resourceId)
    {
        // Keys are lower-cased, and ImageHelper looks up the whole '#'-prefixed URL lower-cased,
        // so a name registered here is found only if it includes the leading '#'.
        ImageHelper.resourceIds.put(name.toLowerCase(), resourceId);
    }

    //**********************************************************************************************
    //***************************************CACHE **************************************************
    //**********************************************************************************************

    public void clearCache()
    {
        // Empties the collections in place, so any code holding this FECache sees them empty.
        FECache feCache = this.cache;
        feCache.navigations.clear();
        feCache.pages.clear();
        feCache.elements.clear();
    }

    /**
     * Returns the cached navigations whose header URI equals a selector, ignoring case, grouped in
     * selector order. A navigation that matches two selectors, or a selector listed twice, gives
     * repeated entries. A non-String selector fails with ClassCastException.
     */
    public ArrayList filterNavigations(ArrayList selectorURIs)
    {
        ArrayList results = new ArrayList<>();
        for(String uri : (ArrayList<String>) selectorURIs)
        {
            for(FENavigation navigation : (ArrayList<FENavigation>) cache.navigations)
            {
                if(uri.equalsIgnoreCase(navigation.header.URI))
                {
                    results.add(navigation);
                }
            }
        }
        return results;
    }

    /**
     * Keeps the first URI for each distinct FEGateway.withBaseUrl value, built with the stored
     * baseUrl, in input order. Later URIs that map to the same value are dropped.
     */
    public ArrayList distinctByBaseUrl(ArrayList pageUris)
    {
        ArrayList urls = new ArrayList();
        ArrayList distincts = new ArrayList();

        for(String uri : (ArrayList<String>) pageUris)
        {
            String url = FEGateway.withBaseUrl(uri, settings.getString("baseUrl"));
            if(!urls.contains(url)) {
                distincts.add(uri);
                urls.add(url);
            }
        }

        return distincts;
    }

    //**********************************************************************************************
    //***************************************LOADER ************************************************
    //**********************************************************************************************

    /**
     * Runs off the UI thread. Asks the gateway for what the cache lacks or holds expired of the
     * request's next page, caches each answer and keeps the session its FEAuth grants, then hands
     * the composed page (null when none came) to the request's callback. Loads run one at a time,
     * since the map holds a single answer.
     */
    public synchronized void loadPage(FEUIRequestObject requestObject)
    {
        FEPage page = requestObject.page;
        ArrayList<String> pageURIs = FEComposer.collectNextPageUris(page);
        ArrayList<String> missing = new ArrayList<>();
        for (String uri : pageURIs) {
            // A part missing from several pages appears more than once here; distinctByBaseUrl
            // below drops the repeats.
            missing.addAll(cache.resolvePageElements(uri));
        }
        for (String uri : (ArrayList<String>) distinctByBaseUrl(missing)) {
            // The latch blocks until the gateway's callback has run, so requests go out one at a
            // time and each answer is cached before the next request and before the final reads.
            CountDownLatch answered = new CountDownLatch(1);
            gateway.handleRequest(uri, FEComposer.buildPostParams(page), response -> {
                FEMapResponse answer = cache.parseMapResponse(response);
                // A null answer, or one without FEAuth, leaves the stored token and session submit
                // as they were; newSessionSubmit is stored as its Gson JSON text.
                if (answer != null && answer.FEAuth != null) {
                    settings.putString("token", answer.FEAuth.token);
                    settings.putString("newSessionSubmit", JsonParser.gson.toJson(answer.FEAuth.newSessionSubmit));
                }
                // Counted down last, so the loop resumes only after the cache and settings writes
                // are done.
                answered.countDown();
            });
            try {
                answered.await();
            } catch (InterruptedException e) {
                // An interrupt ends the load at once: later URIs are not requested and the
                // callback is not called.
                return;
            }
        }
        FECacheResponse result = new FECacheResponse();
        // Read back from the cache after all fetches, so freshly cached pages and their elements
        // are included.
        ArrayList<FEPage> pages = cache.getPagesByURIs(pageURIs);
        result.addPages(pages, false);
        result.addElements(cache.getElementsOfPages(pages));
        requestObject.callback.onPageLoaded(FEComposer.resolvePage(result));
    }
}
