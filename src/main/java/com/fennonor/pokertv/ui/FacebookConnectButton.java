/*
 * An 800 by 93 toggle button with an icon at its left edge; the label is shifted right to clear
 * the icon.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;

public class FacebookConnectButton extends ToggleButton {
	private com.badlogic.gdx.scenes.scene2d.ui.Image facebookIcon;
	
	public FacebookConnectButton() {
		super("facebook connect", 800f, 93f);
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");

		facebookIcon = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("facebook_icon"));
		addActor(facebookIcon);
		facebookIcon.setPosition(0f, -10f);
		
		layoutLabel();
	}
	
	@Override
	protected void layoutLabel() {
		// If layoutLabel runs before the icon exists, this check skips it, and the constructor
		// calls it again once the icon is added. For an icon 100 wide, the label centre lands at x
		// 450, y 46.5.
		if(facebookIcon != null) {
			// The label centre is offset from the button midpoint by half of facebookIcon.getWidth().
			label.setPosition(getWidth() / 2f +facebookIcon.getWidth()/ 2f, getHeight() / 2f, Align.center);
		}
	}
	

	
}
