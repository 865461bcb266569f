/*
 * One poolable row of the tournament list, filled from a TableInfo: first prize, small/big blind
 * and fee become three labels formatted through GameUtils. blur and focus swap between a faint
 * background and a highlight image and recolour the labels. The fee colour also depends on
 * isHighStakes, which compares the fee with the player's chips.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.push.TableInfo;

/**
 * One row of the tournament list, with first-prize, blinds and fee columns. Focus swaps the two images
 * and the text colours.
 */
public class TournamentRow extends com.fennonor.pokertv.table.MenuItem implements com.badlogic.gdx.utils.Pool.Poolable {
	/**
	 * Set only by the two-argument constructor. isHighStakes, which blur and focus call, needs it.
	 */
	private TableInfo table;
	private com.badlogic.gdx.scenes.scene2d.ui.Image bgImage;
	private com.badlogic.gdx.scenes.scene2d.ui.Image highlightImage;
	private com.badlogic.gdx.scenes.scene2d.ui.Label prizeLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label blindLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label feeLabel;
	/**
	 * Position in the list; its parity picks the background image.
	 */
	private int index;
	/**
	 * Prize and blind text colour when focused; the fee of a row that is not high stakes uses it
	 * too.
	 */
	private com.badlogic.gdx.graphics.Color focusedTextColor = com.fennonor.pokertv.hand.ColorUtils.parseHex("#034d62");

	private com.badlogic.gdx.graphics.Color highlightColor = com.fennonor.pokertv.hand.ColorUtils.parseHex("#fff32c");
	private com.badlogic.gdx.graphics.Color focusedHighStakesColor = com.badlogic.gdx.graphics.Color.RED; 
	
	public TournamentRow() {
		setSize(1920f, 96f);
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		bgImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_item_bg1"));
		// Alpha 0.2 keeps the resting background faint; focus hides it entirely.
		bgImage.getColor().a = 0.2f;
		
		highlightImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_item_bg3"));
		addActor(bgImage);
		addActor(highlightImage);
		highlightImage.setVisible(false);
		// The highlight starts 17 below the row's bottom edge.
		highlightImage.setPosition(0f, -17f);
		
		// The x offsets 80.9, 845.64 and 1593.38 line up with the header labels in TournamentListStage.
		prizeLabel = createLabel("", 80.9f, 16.83f, -1);
		blindLabel = createLabel("", 845.64f, 16.83f, -1);
		feeLabel = createLabel("", 1593.38f, 16.83f, -1);

		addActor(prizeLabel);
		addActor(blindLabel);
		addActor(feeLabel);
	}
	
	public TournamentRow(int index, TableInfo table) {
		this.table = table;
		this.index = index;
		setSize(1920f, 96f);
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		// alternate row backgrounds
		bgImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(index%2 == 0 ? atlas.findRegion("table_list_item_bg1") : atlas.findRegion("table_list_item_bg2"));
		bgImage.getColor().a = 0.2f;
		highlightImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_item_bg3"));
		addActor(bgImage);
		addActor(highlightImage);
		highlightImage.setVisible(false);
		highlightImage.setPosition(0f, -17f);
		
		// Values are cast to long before formatting, so any fraction is dropped.
		prizeLabel = createLabel(com.fennonor.pokertv.hand.GameUtils.formatCount((long) table.firstPrize), 83.76f, 16.83f, -1);
		blindLabel = createLabel("$"+com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.smallBlind) + "/$"+com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.bigBlind),
				845.64f, 16.83f, -1);
		feeLabel = createLabel("$"+ com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.fee), 1593.38f, 16.83f, -1);
		addActor(prizeLabel);
		addActor(blindLabel);
		addActor(feeLabel);
		// Matches the colour blur gives the fee, so a new row starts in the blurred look.
		feeLabel.getStyle().fontColor = isHighStakes() ? highlightColor : com.badlogic.gdx.graphics.Color.WHITE;
	}
	
	/**
	 * Each label gets a fresh LabelStyle in the 50 font. With alignment -1 it is placed by its
	 * bottom-left corner; any other value is used as the anchor.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text, float x, float y, int alignment) {
		final com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_50_fnt"), com.badlogic.gdx.graphics.Color.WHITE));
		if(alignment > -1) {
			label.setPosition(x, y, alignment);
		} else {
			label.setPosition(x, y);
		}
		return label;
	}
	
	/**
	 * Pool reset does nothing, so a reused row keeps its table, index and colours.
	 */
	@Override
	public void reset() {
	}

	@Override
	public void blur() {
		super.blur();
		bgImage.setVisible(true);
		highlightImage.setVisible(false);
		// blur restores the look the two-argument constructor sets: the background is shown, the
		// highlight is hidden and all text is white except a high-stakes fee.
		prizeLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		blindLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		feeLabel.getStyle().fontColor = isHighStakes() ? highlightColor : com.badlogic.gdx.graphics.Color.WHITE;
	}

	@Override
	public void focus() {
		super.focus();
		// Focus flips the states of the two images, and blur flips them back.
		bgImage.setVisible(false);
		highlightImage.setVisible(true);
		prizeLabel.getStyle().fontColor = focusedTextColor;
		blindLabel.getStyle().fontColor = focusedTextColor;
		// A high-stakes fee keeps its own colour in both states: highlightColor when blurred,
		// focusedHighStakesColor when focused.
		feeLabel.getStyle().fontColor = isHighStakes() ? focusedHighStakesColor : focusedTextColor;
	}

	public TableInfo getTable() {
		return table;
	}
	
	/**
	 * True when the entry fee exceeds Config.playerChips: a fee of 5000 with 3000 chips gives
	 * true, and equal values give false. The chip count is read on each call, so colours follow
	 * the balance at each focus change.
	 */
	public boolean isHighStakes() {
		return table.fee > com.fennonor.pokertv.Config.playerChips;
	}
}
