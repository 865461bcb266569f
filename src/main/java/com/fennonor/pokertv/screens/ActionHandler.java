package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.table.KeyNavigator;

/**
 * Menu and back keys each open a lobby view, and both hooks always return true.
 */
public class ActionHandler extends KeyNavigator {
    private LobbyScreen table;

    public ActionHandler(LobbyScreen table) {
        super(null);
        this.table = table;
    }

    @Override
    protected boolean isMenuAllowed() {
        table.openProfile();
        return true;
    }

    @Override
    protected boolean isBackAllowed() {
        UiHelper.showLeaveGameDialog(table.getWindow());
        return true;
    }
}
