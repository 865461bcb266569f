/*
 * The table screen is fixed when the callback is made, and onDone asks PokerGame's shared screen
 * manager to show that same instance.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Used by UiHelper.showTableById; onDone makes that table screen current.
 */
final class TableByIdCallback implements AssetCallback {
    final TableScreen screen;

    TableByIdCallback(TableScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(screen);
    }
}
