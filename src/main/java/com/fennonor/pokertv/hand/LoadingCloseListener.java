package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Used by UiHelper.showLoadingScreenWithValue; onDone makes that table screen current.
 */
final class LoadingCloseListener implements AssetCallback {
    final TableScreen window;

    LoadingCloseListener(TableScreen window) {
        this.window = window;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(window);
    }
}
