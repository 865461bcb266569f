package com.fennonor.pokertv.android;

import android.os.Build;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;

/**
 * A PokerGame that fills the device fields of GameConfig before the first screen is shown.
 */
class LauncherGame extends PokerGame {
    final AndroidLauncher launcher;

    LauncherGame(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void showCurrentScreen() {
        // A null udid means fillDeviceInfo has not run yet. Showing is deferred to an InitRunnable,
        // which calls back here.
        if (GameConfig.udid == null) {
            launcher.postRunnable(new InitRunnable(LauncherGame.this));
        } else {
            super.showCurrentScreen();
        }
    }

    @Override
    public void fillDeviceInfo() {
        GameConfig.udid = org.openudid.OpenUDID_manager.getOpenUDID();
        new Build();
        GameConfig.guestName = Build.MODEL;
        GameConfig.deviceToken = DeviceInfo.getDeviceId(launcher);
    }
}
