package com.fennonor.pokertv.scroll;

import com.badlogic.gdx.g.a.b.ah;
import com.badlogic.gdx.g.a.c.j;
import com.badlogic.gdx.g.a.c.l;

class FocusListener extends j {
    final FocusScroller scroller;

    FocusListener(FocusScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void a(l event,
        com.badlogic.gdx.g.a.b_2 actor, boolean focused) {
        // Only focus gains on ah actors cause scrolling, and the actor's y() value is used as the
        // name to look up.
        if (focused
            && (actor instanceof ah)) {
            scroller.focusByName(actor.y());
        }
    }
}
