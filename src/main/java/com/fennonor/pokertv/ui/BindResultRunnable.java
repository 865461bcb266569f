/*
 * Applies a bind reply on the render thread, hiding the loading view in every case first.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.g.request.LoginBindRequest;

class BindResultRunnable implements Runnable {
	final BindResultListener parent;
	final LoginBindRequest response;

	BindResultRunnable(BindResultListener parent,LoginBindRequest response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		parent.page.hideLoading();
		// A result of 1 counts as success. Any other result, or a null reply, shows a failure
		// message and leaves the page open.
		if (response!=null && response.getResult()==1) {
			GameConfig.serverNoticeShown = false;
			
			EventBus.getInstance().post("BIND_ACCOUNT_UPDATE");
			this.parent.page.dismiss();
			
			UiHelper.reloadLobby();

		} else {
			UiHelper.showMessage(this.parent.page.getStage(),"Message", "Bind failed!");
		}
	}
}
