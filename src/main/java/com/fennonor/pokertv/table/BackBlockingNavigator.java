package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;

/**
 * Back is reported as handled while onBack does nothing, so back presses have no effect.
 */
class BackBlockingNavigator extends TurnTimer {


    final ActionBar bar;
    BackBlockingNavigator(ActionBar bar, TableScreen table) {
        super(table);
        this.bar = bar;
    }

    @Override
    protected void onBack() {
    }

    @Override
    protected boolean handlesBack() {
        return true;
    }
}
