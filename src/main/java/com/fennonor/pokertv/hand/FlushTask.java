/*
 * Timer task that makes its RequestQueue start pending downloads each time it runs.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.utils.Timer.Task;

class FlushTask extends Task {
    final RequestQueue owner;

    FlushTask(RequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.processPending();
    }
}
