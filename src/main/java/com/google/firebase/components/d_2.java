/*
 * Wraps one of three deferred actions in a Runnable, chosen by the int m given at construction,
 * with o as the target and n as the argument. Kind 0 installs n as the provider of an
 * OptionalProvider, kind 1 adds the Provider n to a LazySet, and any other kind hands n as an
 * Event to the EventHandler key of a Map.Entry.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class d_2
  implements Runnable
{
  public final int m;
  public final Object o;
  public final Object n;
  
  public d_2(Object target, int kind, Object argument)
  {
       m = kind;
       o = target;
       n = argument;
       return;
  }
  
  // Adds the provider to a LazySet: kept as a provider until the set is resolved, then its value.
  private final void a()
  {
    LazySet lazySet = (LazySet)this.o;
    Provider provider = (Provider)this.n;
    Object value = provider;

    synchronized (lazySet)
    {
      Set set;
      if (lazySet.b == null) {
        set = lazySet.a;
      }
      else
      {
        set = lazySet.b;
        // With b set, the provider is resolved right away, and get() runs while the LazySet's
        // monitor is held.
        value = provider.get();
      }
      set.add(value);
    }
  }
  
  @Override
  public final void run()
  {
    switch (m)
    {
    default: 
      ((EventHandler)((Map.Entry)o).getKey()).a((Event)n);
      return;
    case 1: 
      this.a();
      return;
    case 0:
      break;
    }
  
    // Sets the provider of an OptionalProvider once and notifies the waiting handler.
    OptionalProvider optionalProvider = (OptionalProvider)this.o;
    Provider provider = (Provider)this.n;
    
    if (optionalProvider.b != OptionalProvider.d) {
      throw new IllegalStateException("provide() can be called only once.");
    }
    Deferred.DeferredHandler handler;
    synchronized (optionalProvider)
    {
      // The handler is swapped out under the lock but called only after the lock is released.
      handler = optionalProvider.a;
      optionalProvider.a = null;
      optionalProvider.b = provider;
    }
    handler.g(provider);
  }
}
