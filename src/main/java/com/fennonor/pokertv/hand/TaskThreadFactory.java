/*
 * Names each pool thread with a fixed prefix and a number starting at 1.
 */
package com.fennonor.pokertv.hand;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {

  /**
   * Atomic, so threads created at the same time still get distinct numbers.
   */
  private final AtomicInteger threadCounter = new AtomicInteger(1);

  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "PokerKingTask #" + threadCounter.getAndIncrement());
  }
}
