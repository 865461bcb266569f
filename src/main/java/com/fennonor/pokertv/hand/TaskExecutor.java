/*
 * Runs background tasks on a shared pool, wrapping each one in PriorityRunnable.
 */
package com.fennonor.pokertv.hand;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
  private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
  private static final ThreadFactory threadFactory = new TaskThreadFactory();
  /**
   * Three core threads run first, and further tasks queue up to 10. Only when the queue is full
   * are extra threads started, up to 128, and they idle out after 10 seconds. Past that, the
   * default policy throws RejectedExecutionException.
   */
  private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 128, 10L, TimeUnit.SECONDS, workQueue,
      threadFactory);

  public static void execute(Runnable r) {
    executor.execute(new PriorityRunnable(r));
  }
}
