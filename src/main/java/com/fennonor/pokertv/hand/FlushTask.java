package com.fennonor.pokertv.hand;

import com.badlogic.gdx.utils.ce;

/**
 * Registered by RequestQueue's constructor; each run calls processPending.
 */
class FlushTask extends ce {
    final RequestQueue owner;

    FlushTask(RequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.processPending();
    }
}
