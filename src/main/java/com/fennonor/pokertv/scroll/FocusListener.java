package com.fennonor.pokertv.scroll;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class FocusListener extends com.badlogic.gdx.scenes.scene2d.utils.FocusListener {
    final FocusScroller scroller;

    FocusListener(FocusScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event,
        com.badlogic.gdx.scenes.scene2d.Actor actor, boolean focused) {
        // Only focus gains on text fields cause scrolling, and the actor's name is the name to look
        // up.
        if (focused
            && (actor instanceof TextField)) {
            scroller.focusByName(actor.getName());
        }
    }
}
