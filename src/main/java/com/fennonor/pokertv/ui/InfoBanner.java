package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;

/**
 * Focusable text banner. blur and focus swap between two colour pairs.
 */
public class InfoBanner extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.scenes.scene2d.ui.Image background;
	private com.badlogic.gdx.scenes.scene2d.ui.Label label;
	public InfoBanner(String text, boolean alignLeft) {
		// The default width is 958.
		this(text, 958f, alignLeft);
	}
	public InfoBanner(String text, float width, boolean alignLeft) {
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(atlas.findRegion("login_title_bg"), 1, 1, 4, 4)));
		background.setSize(width, 97f);
		// blur sets this same colour again, so change both places together.
		background.setColor(com.fennonor.pokertv.hand.ColorUtils.parseHex("#0D96BD"));
		setSize(background.getWidth(), background.getHeight());
		addActor(background);

		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_60_fnt"), com.badlogic.gdx.graphics.Color.WHITE));
		label.setSize(background.getWidth(), background.getHeight());
		label.setAlignment(Align.right);
		label.setPosition(background.getWidth() - 20f, 0f, Align.bottomRight);
		// switch the label to the left edge
		if(alignLeft) {
			label.setAlignment(Align.left);
			label.setPosition(20f, 0f, Align.bottomLeft);
		}
		addActor(label);
	}

	@Override
	public void blur() {
		super.blur();
		// Must match the constructor's colours, so a blurred banner looks the same as a new one.
		label.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		background.setColor(com.fennonor.pokertv.hand.ColorUtils.parseHex("#0D96BD"));
	}
	
	@Override
	public void focus() {
		super.focus();
		// These are the focused colours. blur restores the constructor's set.
		background.setColor(com.fennonor.pokertv.hand.ColorUtils.parseHex("#ffcd1e"));
		label.setColor(com.fennonor.pokertv.hand.ColorUtils.parseHex("#034d62"));
	}

}
