/*
 * Runnable posted to the render thread when an automatic login fails; it shows a dialog on the
 * current screen.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.ui.ConfirmDialog;

class LoginFailureDialog implements Runnable {
  final LoginResultHandler handler;
  final LoginRequest response;

  LoginFailureDialog(LoginResultHandler loginResultHandler, LoginRequest response) {
    handler = loginResultHandler;
    this.response = response;
  }

  @Override
  public void run() {
    // Error 501 gets a message dialog whose OK exits the game; any other error offers Exit and
    // logout, where logout also clears saved credentials before exiting.
    if ("501".equals(response.getError())) {
      // Assumes the current screen is a BaseScreen; any other screen type makes this cast throw.
      BaseScreen screen =
          (BaseScreen) PokerGame.getScreenManager().getCurrentScreen();

      UiHelper.showMessageWithCallback(
              screen.getStage(), "Login Failed",
              "Today your device ID or IP address registered\n too many times, please try it later.",
              new DialogOkCallback(this));
    } else {
      ConfirmDialog dialog = ConfirmDialog.showDialog(
          ((BaseScreen) PokerGame.getScreenManager().getCurrentScreen()).getStage(), "Login",
          "Login failed!", new DialogExitCallback(this), new ForceLogoutCallback(this));

      dialog.setConfirmText("Exit");
      dialog.setCancelText("logout");
    }
  }
}
