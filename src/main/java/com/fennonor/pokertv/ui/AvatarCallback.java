/*
 * Passes downloaded avatar bytes, ignoring the headers, to PlayerInfoPanel.showAvatar for display.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.ResponseCallback;

import java.util.Map;

class AvatarCallback implements ResponseCallback {
	final PlayerInfoPanel owner;
	
	AvatarCallback(PlayerInfoPanel panel) {
		this.owner = panel;
	}
	
	@Override
	public void onResponse(final byte[] data, Map headers) {
		owner.showAvatar(data);
	}
}
