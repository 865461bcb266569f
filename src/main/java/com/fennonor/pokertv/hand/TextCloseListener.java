package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Used by UiHelper.showLoadingScreenWithText; onDone makes that table screen current.
 */
final class TextCloseListener implements AssetCallback {
    final TableScreen window;

    TextCloseListener(TableScreen window) {
        this.window = window;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(window);
    }
}
