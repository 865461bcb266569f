package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

/**
 * Ignores the result object and opens the table menu on every call.
 */
class TableMenuOpenListener implements Callback {
    final TableScreen screen;

    TableMenuOpenListener(TableScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object object) {
        this.screen.keyNavigator.showMenu();
    }
}
