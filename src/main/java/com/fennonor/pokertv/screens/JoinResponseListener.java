/*
 * Handles the server's answer to a seat-join request: it always clears the table's busy lock, then
 * for a result other than 1 may post dialog tasks to the application thread.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.JoinRequest;

class JoinResponseListener implements Callback {
    final TableScreen table;

    JoinResponseListener(TableScreen table) {
        this.table = table;
    }

    public void onJoinResponse(JoinRequest joinRequest) {
        this.table.setBusy(false);
        // Result 3 posts the not-enough-chips dialog and error "1003" posts the join-failed
        // dialog; both checks are independent, so one response can post both.
        if (joinRequest.getResult() != 1) {
            if (joinRequest.getResult() == 3) {
                Gdx.app.postRunnable(new ShowBuyChipsTask(this));
            }
            if ("1003".equals(joinRequest.error)) {
                Gdx.app.postRunnable(new ShowJoinFailedTask(this));
            }
        }
    }

	@Override
	public void onResult(Object result) {
		onJoinResponse((JoinRequest)result);
	}
}
