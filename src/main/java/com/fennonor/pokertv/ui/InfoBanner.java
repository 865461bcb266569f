package com.fennonor.pokertv.ui;

/**
 * Focusable text banner. blur2 and focus2 swap between two colour pairs.
 */
public class InfoBanner extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.g.a.b.f background;
	private com.badlogic.gdx.g.a.b.g label;
	public InfoBanner(String text, boolean bottom) {
		// The default width is 958.
		this(text, 958f, bottom);
	}
	public InfoBanner(String text, float width, boolean bottom) {
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		background = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.o(new com.badlogic.gdx.graphics.g2d.k(atlas.a("login_title_bg"), 1, 1, 4, 4)));
		background.c(width, 97f);
		// blur2 sets this same colour again, so change both places together.
		background.a(com.fennonor.pokertv.hand.ColorUtils.parseHex("#0D96BD"));
		c(background.n(), background.o());
		b(background);

		label = new com.badlogic.gdx.g.a.b.g(text, new com.badlogic.gdx.g.a.b.h(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_60_fnt"), com.badlogic.gdx.graphics.b_2.c));
		label.c(background.n(), background.o());
		label.a(16);
		label.a(background.n() - 20f, 0f, 20);
		// switch the label to the left edge
		if(bottom) {
			label.a(8);
			label.a(20f, 0f, 12);
		}
		b(label);
	}

	@Override
	public void blur2() {
		super.blur2();
		// Must match the constructor's colours, so a blurred banner looks the same as a new one.
		label.a(com.badlogic.gdx.graphics.b_2.c);
		background.a(com.fennonor.pokertv.hand.ColorUtils.parseHex("#0D96BD"));
	}
	
	@Override
	public void focus2() {
		super.focus2();
		// These are the focused colours. blur2 restores the constructor's set.
		background.a(com.fennonor.pokertv.hand.ColorUtils.parseHex("#ffcd1e"));
		label.a(com.fennonor.pokertv.hand.ColorUtils.parseHex("#034d62"));
	}

}
