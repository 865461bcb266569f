/*
 * Shows a friend-limit message after a failed accept, choosing the text by the code field of the
 * reply's error object.
 */
package com.fennonor.pokertv.ui;

import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.g.request.AcceptFriendRequest;

class ShowFriendLimitRunnable implements Runnable {
	final FriendResultListener parent;
	final AcceptFriendRequest response;

	ShowFriendLimitRunnable(FriendResultListener parent, AcceptFriendRequest response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		JSONObject info = response.getErrorMsg();
		// With no error object, or no code field in it, nothing is shown.
		if ((info != null) && (info.containsKey("code"))) {
			String code = info.getString("code");
			// Code 1006 shows the message about the user's own limit and 1007 the one about the
			// other player's; any other code shows nothing.
			if ("1006".equals(code)) {
				UiHelper.showMessage(this.parent.parent.button.getStage(),
						"Friend number Limit", "Your friend number is up to the limit!");
			} else if ("1007".equals(code))
				UiHelper.showMessage(this.parent.parent.button.getStage(),
						"Friend number Limit", "His or her friend number is up to the limit!");
		}
	}
}
