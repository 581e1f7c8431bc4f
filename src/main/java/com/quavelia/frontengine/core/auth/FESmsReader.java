/*
 * Declares an SMS reader that takes a CustomStatement callback and a filter string, and is started
 * with start().
 */
package com.quavelia.frontengine.core.auth;

import com.quavelia.frontengine.core.util.execution.CustomStatement;

public abstract interface FESmsReader
{
  public abstract void setCallback(CustomStatement callback);
  
  public abstract void setFilter(String filter);
  
  public abstract void start();
}
