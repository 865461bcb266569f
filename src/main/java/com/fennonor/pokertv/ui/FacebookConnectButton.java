package com.fennonor.pokertv.ui;

public class FacebookConnectButton extends ToggleButton {
	private com.badlogic.gdx.g.a.b.f facebookIcon;
	
	public FacebookConnectButton() {
		super("facebook connect", 800f, 93f);
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");

		facebookIcon = new com.badlogic.gdx.g.a.b.f(atlas.a("facebook_icon"));
		b(facebookIcon);
		// The icon is added after the button's own children.
		facebookIcon.a(0f, -10f);
		
		layoutLabel();
	}
	
	@Override
	protected void layoutLabel() {
		// The null check covers calls made before facebookIcon is assigned. The constructor calls
		// this again once the icon exists.
		if(facebookIcon != null) {
			// The label centre is offset from the button midpoint by half of facebookIcon.n().
			label.a(n() / 2f +facebookIcon.n()/ 2f, o() / 2f, 1);
		}
	}
	

	
}
