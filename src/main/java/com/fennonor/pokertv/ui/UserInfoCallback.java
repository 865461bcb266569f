/*
 * Stores a successful user-info reply in ProfilePanel.playerInfo and posts a RefreshInfoRunnable
 * to draw it on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.GetUserInfoRequest;

class UserInfoCallback implements Callback<GetUserInfoRequest> {
	final ProfilePanel owner;
	
	UserInfoCallback(ProfilePanel panel) {
		this.owner = panel;
	}
	
	@Override
	public void onResult(GetUserInfoRequest result) {
		// For any other result nothing is posted, so neither refreshInfo nor hideLoading runs.
		if (result.getResult() == 1) {
			owner.playerInfo = result.userInfo;
			Gdx.app.postRunnable(new RefreshInfoRunnable(this));
		}
	}
}
