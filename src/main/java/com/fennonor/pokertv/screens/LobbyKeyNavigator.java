/*
 * Key navigator for the lobby screen: the menu hook opens the lobby menu and the back hook shows
 * the leave-game dialog, each acting at once and returning true.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.table.KeyNavigator;

public class LobbyKeyNavigator extends KeyNavigator {
    private LobbyScreen lobby;

    public LobbyKeyNavigator(LobbyScreen lobby) {
        super(null);
        this.lobby = lobby;
    }

    @Override
    protected boolean isMenuAllowed() {
        lobby.openMenu();
        return true;
    }

    @Override
    protected boolean isBackAllowed() {
        UiHelper.showLeaveGameDialog(lobby.getWindow());
        return true;
    }
}
