/*
 * Gson model of a server map response, with SerializedName fixing the JSON keys. erased is
 * transient, so it is never read or written as JSON; FECache.parseMapResponse sets it when any
 * page's eraseURIs list was non-empty.
 */
package com.quavelia.frontengine.core.cache;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.auth.FEAuth;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;

import java.util.ArrayList;

public class FEMapResponse
{
  @SerializedName("mapVersion")
  public String mapVersion;
  public transient boolean erased;
  @SerializedName("FEPages")
  public ArrayList<FEPage> FEPages;
  @SerializedName("FENavigations")
  public ArrayList<FENavigation> FENavigations;
  @SerializedName("FEElements")
  public ArrayList<FEElement> FEElements;
  @SerializedName("FEAuth")
  public FEAuth FEAuth;
}
