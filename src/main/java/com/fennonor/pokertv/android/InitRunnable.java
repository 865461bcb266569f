package com.fennonor.pokertv.android;

/**
 * fillDeviceInfo must run first so udid is set and the screen is not deferred again.
 */
class InitRunnable implements Runnable {
    final LauncherGame game;

    InitRunnable(LauncherGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.fillDeviceInfo();
        game.showCurrentScreen();
    }
}
