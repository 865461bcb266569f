package com.fennonor.pokertv.screens;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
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
		// Sized to the default avatar's width. If the texture is null, the default avatar stays as it is.
		Texture avatar = TextureFactory.createTextureFromBytes(body, (int) panel.avatar.getWidth());
		if (avatar != null) {
			panel.avatar.setVisible(false);
			panel.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(avatar)));
			// Same position as the default avatar in LobbyPlayerPanel; keep both in step.
			panel.avatarImage.setPosition(43.24f, 93.86f);
			panel.avatarImage.pack();
		}
	}
}
