package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fennonor.pokertv.hand.TextureFactory;
import com.fennonor.pokertv.table.ResponseCallback;

import java.util.Map;

/**
 * Turns downloaded avatar bytes into a texture for the profile panel. A null texture leaves the image
 * empty.
 */
class AvatarResponseHandler implements ResponseCallback {
	final ProfilePanel owner;
	
	AvatarResponseHandler(ProfilePanel panel) {
		this.owner = panel;
	}
	
	@Override
	public void onResponse(byte[] bytes, Map headers) {
		Texture texture = TextureFactory.createTextureFromBytes(bytes, 283);
		if (texture != null) {		
			owner.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
			// Placed 51 and 50 units on from the values the avatar frame reports.
			owner.avatarImage.setPosition(owner.avatar.getX() + 51, owner.avatar.getY() + 50);
			owner.avatarImage.pack();
		}			
	}
}
