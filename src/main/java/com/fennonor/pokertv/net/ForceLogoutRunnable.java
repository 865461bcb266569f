/*
 * Exits the game; posted by ForceLogoutCallback so the exit runs on the libGDX render thread.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.hand.UiHelper;

class ForceLogoutRunnable implements Runnable {
  final ForceLogoutCallback parent;

  ForceLogoutRunnable(ForceLogoutCallback loginCallback) {
    parent = loginCallback;
  }

  @Override
  public void run() {
    UiHelper.exitGame();
  }
}
