package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;

/**
 * Key navigator that ActionBar puts first in the input chain while it is the player's turn.
 * Subclasses decide through handlesBack whether back is taken here.
 */
class ActionBarKeyNavigator extends KeyNavigator {
    protected ActionBar actionBar;

    ActionBarKeyNavigator(TableScreen screen) {
        super(screen);
    }

    void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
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
