/*
 * Decodes avatar bytes into a texture on the render thread and swaps it in for PlayerInfoPanel's
 * default avatar picture.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fennonor.pokertv.hand.TextureFactory;

class ShowAvatarRunnable implements Runnable {
	final PlayerInfoPanel owner;
	final byte[] bytes;
	
	ShowAvatarRunnable(PlayerInfoPanel panel, byte[] data) {
		this.owner = panel;
		this.bytes = data;
	}
	
	@Override
	public void run() {
		Texture texture = TextureFactory.createTextureFromBytes(bytes, 283);
		// A null texture leaves the default picture visible and the image hidden, as requestAvatar
		// set them.
		if (texture != null) {
			owner.avatarDefault.setVisible(false);
			owner.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
			// The point (18, 18) inside avatarBg is mapped to panel coordinates so the picture
			// sits inset within the frame.
			Vector2 p = owner.avatarBg.localToParentCoordinates(new Vector2(18f, 18f));
			owner.avatarImage.setPosition(p.x, p.y);
			owner.avatarImage.pack();
			owner.avatarImage.setVisible(true);			
		}		
	}
}
