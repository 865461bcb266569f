/*
 * Wraps one message so the event thread can hand it to GameSocket.dispatch.
 */
package com.fennonor.pokertv.message;

class DispatchTask implements Runnable {
  final GameSocket owner;
  final Message message;

  DispatchTask(GameSocket owner, Message message) {
    this.owner = owner;
    this.message = message;
  }

  public void run() {
    this.owner.dispatch(message);
  }
}
