/*
 * Remembers a request with a callback and when it was sent, so GameSocket can drop requests left
 * unanswered past a cutoff.
 */
package com.fennonor.pokertv.message;

import com.fennonor.pokertv.g.request.RequestData;

class PendingRequest {
  final GameSocket owner;
  private long sentAt;
  RequestData request;

  public PendingRequest(GameSocket owner, RequestData request) {
    this.owner = owner;
    this.request = request;
    sentAt = System.currentTimeMillis();
  }

  /**
   * True when the request was sent before the given time in milliseconds.
   */
  public boolean isExpired(long expiredMillis) {
    return sentAt < expiredMillis ? true : false;
  }
}
