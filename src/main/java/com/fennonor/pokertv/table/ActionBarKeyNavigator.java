package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;

/**
 * Key navigator that ActionBar puts first in the input chain while it is the player's turn.
 * Subclasses decide through handlesBack whether back is taken here.
 */
class ActionBarKeyNavigator extends KeyNavigator {
    protected ActionBar menu;

    ActionBarKeyNavigator(TableScreen screen) {
        super(screen);
    }

    void setMenu(ActionBar menu) {
        this.menu = menu;
    }

    @Override
    protected boolean isBackAllowed() {
        if (handlesBack()) {
            onBack();
            return true;
        }
        return false;
    }

    protected void onBack() {
    }

    protected boolean handlesBack() {
        return false;
    }
}
