/*
 * Collects pages and elements for a reply without duplicates, judged by equals: re-adding an item
 * moves it rather than copying it. Null lists and null entries are skipped.
 */
package com.quavelia.frontengine.core.cache;

import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.page.FEPage;

import java.util.ArrayList;

public class FECacheResponse
{
  public final ArrayList<FEPage> pages = new ArrayList<>();
  public final ArrayList<FEElement> elements = new ArrayList<>();
  public final void addElements(ArrayList<FEElement> elements)
  {
    if (elements == null) {
      return;
    }
    for (FEElement e : elements) {
      if (e != null)
      {
        if (this.elements.contains(e)) {
          this.elements.remove(e);
        }
        this.elements.add(e);
      }
    }
  }
  
  public final void addPages(ArrayList<FEPage> pages, boolean toStart)
  {
    if (pages == null) {
      return;
    }
    for (FEPage p : pages) {
      if (p != null)
      {
        if (this.pages.contains(p)) {
          this.pages.remove(p);
        }
        if (toStart) {
          // Each page is inserted at index 0 in turn, so a batch reverses: adding [A, B] with
          // toStart gives [B, A, ...].
          this.pages.add(0, p);
        } else {
          this.pages.add(p);
        }
      }
    }
  }
}
