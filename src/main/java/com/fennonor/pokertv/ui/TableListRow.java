package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.push.TableInfo;

/**
 * One row of the table list, with first-prize, blinds and fee columns. Focus swaps the two images
 * and the text colours.
 */
public class TableListRow extends com.fennonor.pokertv.table.MenuItem implements com.badlogic.gdx.utils.bj {
	private TableInfo table;
	private com.badlogic.gdx.g.a.b.f bgImage;
	private com.badlogic.gdx.g.a.b.f dividerImage;
	private com.badlogic.gdx.g.a.b.g nameLabel;
	private com.badlogic.gdx.g.a.b.g chipsLabel;
	private com.badlogic.gdx.g.a.b.g moneyLabel;
	private int index;
	private com.badlogic.gdx.graphics.b_2 textColor = com.fennonor.pokertv.hand.ColorUtils.parseHex("#034d62");

	private com.badlogic.gdx.graphics.b_2 highlightColor = com.fennonor.pokertv.hand.ColorUtils.parseHex("#fff32c");
	private com.badlogic.gdx.graphics.b_2 dimColor = com.badlogic.gdx.graphics.b_2.z; 
	
	/**
	 * Row with empty labels and no table. getTable returns null for it.
	 */
	public TableListRow() {
		c(1920f, 96f);
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		bgImage = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_item_bg1"));
		bgImage.x().L = 0.2f;
		
		dividerImage = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_item_bg3"));
		b(bgImage);
		b(dividerImage);
		dividerImage.a(false);
		dividerImage.a(0f, -17f);
		
		// The x offsets 80.9, 845.64 and 1593.38 line up with the header labels in TableListStage.
		nameLabel = createLabel("", 80.9f, 16.83f, -1);
		chipsLabel = createLabel("", 845.64f, 16.83f, -1);
		moneyLabel = createLabel("", 1593.38f, 16.83f, -1);

		b(nameLabel);
		b(chipsLabel);
		b(moneyLabel);
	}
	
	public TableListRow(int index, TableInfo table) {
		this.table = table;
		this.index = index;
		c(1920f, 96f);
		// The background depends on index parity. Rows 0, 1 and 2 get bg1, bg2 and bg1.
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		// alternate row backgrounds
		bgImage = new com.badlogic.gdx.g.a.b.f(index%2 == 0 ? atlas.a("table_list_item_bg1") : atlas.a("table_list_item_bg2"));
		bgImage.x().L = 0.2f;
		dividerImage = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_item_bg3"));
		b(bgImage);
		b(dividerImage);
		dividerImage.a(false);
		dividerImage.a(0f, -17f);
		
		// Each amount is cast to long before formatting, so any fraction is dropped. Blinds read
		// as "$" + small + "/$" + big.
		nameLabel = createLabel(com.fennonor.pokertv.hand.GameUtils.formatCount((long) table.firstPrize), 83.76f, 16.83f, -1);
		chipsLabel = createLabel("$"+com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.smallBlind) + "/$"+com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.bigBlind),
				845.64f, 16.83f, -1);
		moneyLabel = createLabel("$"+ com.fennonor.pokertv.hand.GameUtils.formatCompact((long) table.fee), 1593.38f, 16.83f, -1);
		b(nameLabel);
		b(chipsLabel);
		b(moneyLabel);
		// Matches the colour blur2 gives the fee, so a new row starts in the blurred look.
		moneyLabel.h().b = isHighStakes() ? highlightColor : com.badlogic.gdx.graphics.b_2.c;
	}
	
	/**
	 * An alignment of -1 or below uses the two-argument placement. Values of 0 and above are
	 * passed through. Every caller here passes -1.
	 */
	private com.badlogic.gdx.g.a.b.g createLabel(String text, float x, float y, int alignment) {
		final com.badlogic.gdx.g.a.b.g label = new com.badlogic.gdx.g.a.b.g(text, new com.badlogic.gdx.g.a.b.h(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_50_fnt"), com.badlogic.gdx.graphics.b_2.c));
		if(alignment > -1) {
			label.a(x, y, alignment);
		} else {
			label.a(x, y);
		}
		return label;
	}
	
	/**
	 * This empty override keeps the superclass body from running for rows.
	 */
	@Override
	public void h() {
	}

	@Override
	public void blur2() {
		super.blur2();
		bgImage.a(true);
		dividerImage.a(false);
		nameLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
		chipsLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
		moneyLabel.h().b = isHighStakes() ? highlightColor : com.badlogic.gdx.graphics.b_2.c;
	}

	@Override
	public void focus2() {
		super.focus2();
		// Focus flips the states of the two images, and blur2 flips them back.
		bgImage.a(false);
		dividerImage.a(true);
		nameLabel.h().b = textColor;
		chipsLabel.h().b = textColor;
		// A high-stakes fee keeps its own colour in both states: highlightColor when blurred,
		// dimColor when focused.
		moneyLabel.h().b = isHighStakes() ? dimColor : textColor;
	}

	public TableInfo getTable() {
		return table;
	}
	
	/**
	 * True only when the fee is strictly greater than Config.playerChips. A fee of 5000 with 5000
	 * chips gives false.
	 */
	public boolean isHighStakes() {
		return table.fee > com.fennonor.pokertv.Config.playerChips;
	}
}
