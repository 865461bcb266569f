package com.fennonor.pokertv.screens;

import com.badlogic.gdx.g.a.c.r;
import com.badlogic.gdx.graphics.g2d.ar;
import com.badlogic.gdx.graphics.t;
import com.fennonor.pokertv.hand.TextureFactory;
import com.fennonor.pokertv.table.ResponseCallback;

import java.util.Map;

/**
 * Swaps the default avatar for the downloaded image.
 */
class AvatarLoadCallback implements ResponseCallback {
	final LobbyPlayerPanel panel;

	AvatarLoadCallback(LobbyPlayerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onResponse(byte[] body, Map headers) {
		// Sized from panel.avatar.n(). If the texture is null, the default avatar stays as it is.
		t avatar = TextureFactory.createTextureFromBytes(body, (int) panel.avatar.n());
		if (avatar != null) {
			panel.avatar.a(false);
			panel.avatarImage.a(new r(new ar(avatar)));
			// Same position as the default avatar in LobbyPlayerPanel; keep both in step.
			panel.avatarImage.a(43.24f, 93.86f);
			panel.avatarImage.W();
		}
	}
}
