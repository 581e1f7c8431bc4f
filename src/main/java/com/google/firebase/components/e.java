/*
 * Combines two DeferredHandlers into one: g passes the same provider to b first and then to c, so
 * both are notified in that order.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class e implements Deferred.DeferredHandler {
  public final Deferred.DeferredHandler b;
  public final Deferred.DeferredHandler c;
  
  public e(Deferred.DeferredHandler firs, Deferred.DeferredHandler sec)
  {
    b = firs;
    c = sec;
  }
  
  @Override
  public final void g(Provider provider)
  {
    b.g(provider);
    c.g(provider);
  }
}
