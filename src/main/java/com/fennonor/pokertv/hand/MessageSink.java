/*
 * Receives purchase reports and event logs; once set in GameUtils, purchases go here instead of to
 * the store.
 */
package com.fennonor.pokertv.hand;

public abstract interface MessageSink {
  public abstract void report(String productId);

  public abstract void report(String productId, String extra);

  public abstract void logEvent(String dir, String file);
}
