/*
 * Builds a focusable shop tile from an atlas icon and two backgrounds. Focus and blur swap which
 * background shows, and confirming the tile buys its itemType through BuyItemClickListener.
 */
package com.fennonor.pokertv.ui;

public class BuyItemButton extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.scenes.scene2d.ui.Image normalBg;
	private com.badlogic.gdx.scenes.scene2d.ui.Image selectedBg;
	private com.badlogic.gdx.scenes.scene2d.ui.Image icon;
	/**
	 * Package-private so BuyItemClickListener can pass it to the purchase call.
	 */
	int itemType;
	public BuyItemButton(int itemType, String iconRegion) {
		this.itemType = itemType;
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");

		normalBg = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("buy_item_bg1"));
		selectedBg = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("buy_item_bg2"));
		icon = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion(iconRegion));
		selectedBg.setVisible(false);
		// The size comes from the normal background, so the selected frame, placed at a negative
		// offset, can draw outside these bounds.
		setSize(normalBg.getWidth(), normalBg.getHeight());
		addActor(normalBg);
		addActor(selectedBg);
		// The icon is added last, so it draws over both backgrounds.
		addActor(icon);
		selectedBg.setPosition(-45f, -46.5f);
		icon.setPosition(11.5f, 10.5f);
		setConfirmListener(new BuyItemClickListener(this));
	}

	@Override
	public void blur() {
		super.blur();
		selectedBg.setVisible(false);
		normalBg.setVisible(true);
	}

	@Override
	public void focus() {
		super.focus();
		// blur and focus always set the two backgrounds to opposite states.
		selectedBg.setVisible(true);
		normalBg.setVisible(false);
	}
}
