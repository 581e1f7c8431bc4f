/*
 * Keeps pages, navigations and elements in memory, each looked up by case-insensitive URI and
 * replaced, not duplicated, when cached again. parseMapResponse fills it from a server map
 * response, first erasing pages named by any page's eraseURIs submit, then caching navigations,
 * pages and elements. resolvePageElements tells the caller what to fetch. The three lists are
 * never created here and must be assigned before use; mapVersion is static, so all instances share
 * it.
 */
package com.quavelia.frontengine.core.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FECache
{
  public ArrayList<FEPage> pages;
  public ArrayList<FENavigation> navigations;
  public ArrayList<FEElement> elements;
  public static String mapVersion;
  
  /**
   * Entries with no header or URI are ignored; an entry with the same URI in any letter case is
   * replaced, and the new one goes to the end of the list.
   */
  public final void cacheElement(FEElement element)
  {
    if ((element == null) || (element.header == null) || (element.header.URI == null)) {
      return;
    }
    for (FEElement e : this.elements) {
      if (e.header.URI.equalsIgnoreCase(element.header.URI)) {
        // Breaking right after remove is required: resuming the for-each over the changed list
        // would throw ConcurrentModificationException.
        this.elements.remove(e);break;
      }
    }
    this.elements.add(element);
  }
  
  public final void cacheNavigation(FENavigation nav)
  {
    if ((nav == null) || (nav.header == null) || (nav.header.URI == null)) {
      return;
    }
    for (FENavigation n : this.navigations) {
      if (n.header.URI.equalsIgnoreCase(nav.header.URI)) {
        this.navigations.remove(n);break;
      }
    }
    this.navigations.add(nav);
  }
  
  public final void cachePage(FEPage page)
  {
    if ((page == null) || (page.header == null) || (page.header.URI == null)) {
      return;
    }
    for (FEPage p : this.pages) {
      if (p.header.URI.equalsIgnoreCase(page.header.URI)) {
        this.pages.remove(p);break;
      }
    }
    this.pages.add(page);
  }
  
  /**
   * uriList is a JSON array of URI prefixes; a page is dropped when any of its element URIs starts
   * with a prefix, case-sensitively. For example, ["/acct"] removes a page listing
   * "/acct/balance". Returns true whenever the array is non-empty, even if nothing was removed.
   */
  public final boolean erasePagesByURIs(String uriList)
  {
    Type type = new TypeToken<ArrayList<String>>() {}.getType();
    ArrayList<String> uris = (ArrayList)JsonParser.fromJsonType(uriList, type);
    
    boolean result = uris.size() > 0;
    for (String uri : uris)
    {
      // Matches are collected first and removed afterwards so the pages list is not changed while
      // it is being iterated.
      List<FEPage> deleteList = new ArrayList();
      for (FEPage p : this.pages)
      {
        for (String u : p.content.elementsURI) {
          if (u.startsWith(uri))
          {
            deleteList.add(p);
            break;
          }
        }
      }
      for (FEPage p : deleteList) {
        this.pages.remove(p);
      }
    }
    return result;
  }
  
  public final boolean eraseFromSubmit(FESubmit submit)
  {
    if (submit == null) {
      return false;
    }
    String val = submit.getParamValue("eraseURIs");
    if (!TextUtils.isEmpty(val)) {
      return erasePagesByURIs(val);
    }
    return false;
  }
  
  public final ArrayList<String> resolvePageElements(String uri)
  {
    ArrayList<String> urisNotInCache = new ArrayList();
    // Cache expiry values are compared as Unix seconds: a validUntil value of 1000 is still valid
    // at epoch 1000 and expired at 1001.
    long epoch = System.currentTimeMillis() / 1000L;
    
    FEPage cachedPage = null;
    for (FEPage p : this.pages) {
      if (p.header.URI.equalsIgnoreCase(uri))
      {
        cachedPage = p;
        break;
      }
    }
    // An expired page is dropped and treated as not cached.
    if ((cachedPage != null) && (cachedPage.header.cache.type.equalsIgnoreCase("validUntil")) && (cachedPage.header.cache.value < epoch)) {
      this.pages.remove(cachedPage);
      cachedPage = null;
    }
    if (cachedPage == null) {
      urisNotInCache.add(uri);
    } else {
      // Element rules: missing elements are listed; validUntil elements are listed once expired
      // but, unlike the page, stay in the cache; any other cache type counts as valid.
      for (String u : cachedPage.content.elementsURI)
      {
        FEElement e = findElement(u);
        if (e == null)
        {
          urisNotInCache.add(u);
          continue;
        }
        if (e.header.cache.type.equalsIgnoreCase("validUntil"))
        {
          if (e.header.cache.value >= epoch) {
            continue;
          }
          // Adds the URI as stored in the cache, which may differ in letter case from the page's
          // entry u.
          urisNotInCache.add(e.header.URI);
        }
      }
    }
    return urisNotInCache;
  }
  
  public final FEElement findElement(String elementURI)
  {
    for (FEElement e : this.elements) {
      if (e.header.URI.equalsIgnoreCase(elementURI)) {
        return e;
      }
    }
    return null;
  }
  
  public final ArrayList<FEElement> getElementsByURIs(ArrayList<String> elementsURI)
  {
    ArrayList<FEElement> retElements = new ArrayList();
    for (String uri : elementsURI)
    {
      FEElement e = findElement(uri);
      if (e != null) {
        retElements.add(e);
      }
    }
    return retElements;
  }
  
  /**
   * Keeps the order of pageURIs; unknown URIs are skipped and a repeated URI yields the same page
   * again.
   */
  public final ArrayList<FEPage> getPagesByURIs(ArrayList<String> pageURIs)
  {
    ArrayList<FEPage> retPages = new ArrayList();
    for (String uri : pageURIs)
    {
      FEPage page = null;
      for (FEPage p : this.pages) {
        if (p.header.URI.equalsIgnoreCase(uri))
        {
          page = p;
          break;
        }
      }
      if (page != null) {
        retPages.add(page);
      }
    }
    return retPages;
  }
  
  public final FEMapResponse parseMapResponse(String result)
  {
    FEMapResponse response = null;
    try
    {
      response = (FEMapResponse)JsonParser.fromJson(FEMapResponse.class, result);
      mapVersion = response.mapVersion;
      if (response.FEPages != null)
      {
        int erasedCount = 0;
        // Erasing runs before this response's pages are cached, so its own eraseURIs cannot remove
        // the pages it brings. erasedCount counts pages whose erase list was non-empty.
        for (FEPage p : response.FEPages)
        {
          FEPageSubmit eraseSubmit = p.getSubmit("eraseURIs");
          if ((eraseSubmit != null) && (erasePagesByURIs(eraseSubmit.value))) {
            erasedCount++;
          }
        }
        if (erasedCount > 0) {
          response.erased = true;
        }
      }
      if (response.FENavigations != null) {
        for (FENavigation n : response.FENavigations) {
          cacheNavigation(n);
        }
      }
      if (response.FEPages != null) {
        for (FEPage p : response.FEPages) {
          cachePage(p);
        }
      }
      if (response.FEElements != null) {
        for (FEElement e : response.FEElements) {
          cacheElement(e);
        }
      }
    }
    catch (Exception e) {
      // Parse and caching errors are ignored; whatever was parsed is returned.
    }
    return response;
  }
  
  /**
   * Elements come out in page order; one shared by two pages appears twice, and missing ones are
   * skipped.
   */
  public final ArrayList<FEElement> getElementsOfPages(ArrayList<FEPage> pages)
  {
    ArrayList<FEElement> retElements = new ArrayList();
    for (FEPage p : pages) {
      for (String uri : p.content.elementsURI)
      {
        FEElement e = findElement(uri);
        if (e != null) {
          retElements.add(e);
        }
      }
    }
    return retElements;
  }
}
