package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Passed to TableScreen.loadAssets by UiHelper.showQuickTable. onDone makes that table
 * screen current.
 */
final class QuickTableCallback implements AssetCallback {
    final TableScreen screen;

    QuickTableCallback(TableScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(screen);
    }
}
