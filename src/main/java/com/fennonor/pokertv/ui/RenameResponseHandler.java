/*
 * Reply for a rename: hides the Update ... message, then queues RenameUpdateRunnable with
 * postRunnable so the label refresh runs on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;

class RenameResponseHandler extends com.fennonor.pokertv.message.ResultCallback {
	final EditNameInputListener inputListener;
	RenameResponseHandler(EditNameInputListener inputListener) {
		this.inputListener = inputListener;
	}

	@Override
	public void handleResult(com.fennonor.pokertv.g.request.BaseRequest req) {
		inputListener.owner.parentStage.hideLoading();
		Gdx.app.postRunnable(new RenameUpdateRunnable(this));
	}
}
