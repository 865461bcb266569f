package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Passed to TableScreen.loadAssets by UiHelper.showLoadingScreen. onDone makes that table
 * screen current.
 */
final class WindowCloseListener implements AssetCallback {
    final TableScreen window;

    WindowCloseListener(TableScreen window) {
        this.window = window;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(window);
    }
}
