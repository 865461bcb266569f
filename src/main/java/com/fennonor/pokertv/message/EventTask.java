/*
 * Runs queued tasks one at a time on a dedicated thread until interrupted. A failing task is
 * logged and the loop goes on.
 */
package com.fennonor.pokertv.message;

import com.badlogic.gdx.Gdx;

class EventTask implements Runnable {
  final GameSocket owner;

  EventTask(GameSocket owner) {
    this.owner = owner;
  }

  public void run() {
    try {
      while (true) {
        // take blocks until a task arrives, so the thread idles without spinning.
        Runnable runnable = (Runnable) this.owner.eventQueue.take();
        try {
          runnable.run();
        } catch (Throwable ex) {
          Gdx.app.error("Socket", ex.getMessage(), ex);
        }
        // The 30 ms pause after each task limits the loop to about 33 tasks per second.
        Thread.sleep(30L);
      }
    } catch (InterruptedException ex) {
      // Restoring the interrupt flag and leaving the loop is how this thread stops.
      Thread.currentThread().interrupt();
    }
  }
}
