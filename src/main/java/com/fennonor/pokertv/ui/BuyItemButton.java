package com.fennonor.pokertv.ui;

/**
 * Purchase tile. Confirming passes itemType to GameUtils.purchase.
 */
public class BuyItemButton extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.g.a.b.f normalBg;
	private com.badlogic.gdx.g.a.b.f selectedBg;
	private com.badlogic.gdx.g.a.b.f icon;
	int itemType;
	/**
	 * iconRegion must name a region in GLOBAL_RES_PACK.
	 */
	public BuyItemButton(int itemType, String iconRegion) {
		this.itemType = itemType;
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");

		normalBg = new com.badlogic.gdx.g.a.b.f(atlas.a("buy_item_bg1"));
		selectedBg = new com.badlogic.gdx.g.a.b.f(atlas.a("buy_item_bg2"));
		icon = new com.badlogic.gdx.g.a.b.f(atlas.a(iconRegion));
		selectedBg.a(false);
		c(normalBg.n(), normalBg.o());
		b(normalBg);
		b(selectedBg);
		b(icon);
		selectedBg.a(-45f, -46.5f);
		icon.a(11.5f, 10.5f);
		setConfirmListener(new BuyItemClickListener(this));
	}

	@Override
	public void blur2() {
		super.blur2();
		selectedBg.a(false);
		normalBg.a(true);
	}

	@Override
	public void focus2() {
		super.focus2();
		// blur2 and focus2 always set the two backgrounds to opposite states.
		selectedBg.a(true);
		normalBg.a(false);
	}
}
