/*
 * Writes queued packets to the socket one at a time on its own thread. Write failures are ignored,
 * and interruption ends the loop.
 */
package com.fennonor.pokertv.message;

import com.fennonor.pokertv.net.ByteWriter;

class SendTask implements Runnable {
  final GameSocket owner;

  SendTask(GameSocket owner) {
    this.owner = owner;
  }

  public void run() {
    try {
      while (true) {
        while (true) {
          ByteWriter writer = (ByteWriter) owner.sendQueue.take();
          try {
            // write returns false when not connected, so packets taken while disconnected are
            // lost.
            owner.write(writer.toByteArray());
          } catch (Throwable ex) {
          }
          // The 30 ms pause spaces packets out to about 33 per second.
          Thread.sleep(30L);
        }
      }
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    }
  }
}
