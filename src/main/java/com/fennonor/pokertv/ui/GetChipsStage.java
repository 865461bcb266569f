package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;

public class GetChipsStage extends OverlayStage {
	// x, y pairs for each item
	private static final float[] itemPositions = new float[] { 126.6f, 446f, 572.11f, 446f, 1017.63f, 446f, 1463.15f, 446f,
		339.76f, 92.94f, 783.56f, 92.94f, 1227.37f, 92.94f};
	/**
	 * The array holds 14 floats, one pair for each of the 7 items.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Image background;
	private com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel;
	private BuyItemButton[] items;
	public GetChipsStage() {
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(atlas.findRegion("buy_window_bg"), 5, 5, 150, 40)));
		background.setSize(1920f, 955f);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		
		titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Get Chips", new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_60_fnt"), com.badlogic.gdx.graphics.Color.WHITE));
		titleLabel.setPosition(960f, 865f, Align.center);
		addActor(titleLabel);
		
		// Items 0-3 sit on the row at y 446 and items 4-6 on the row at y 92.94. Item i has
		// purchase type 6 - i, so items[0] is type 6. Adding an item needs another position pair.
		items = new BuyItemButton[7];
		items[0] = new BuyItemButton(6, "buy_6000k");
		items[1] = new BuyItemButton(5, "buy_2800k");
		items[2] = new BuyItemButton(4, "buy_1600k");
		items[3] = new BuyItemButton(3, "buy_770k");
		items[4] = new BuyItemButton(2, "buy_500k");
		items[5] = new BuyItemButton(1, "buy_200k");
		items[6] = new BuyItemButton(0, "buy_120k");
		for(int i = 0; i < items.length; ++i) {
			// Item i reads pair i. Item 5 uses indices 10 and 11, which gives (783.56, 92.94).
			int p = i * 2;
			items[i].setPosition(itemPositions[p], itemPositions[p + 1]);;
			addActor(items[i]);
		}
		// key navigation between the items of both rows
		items[0].setRightNeighbor(items[1]);
		// Right/left chains through items 0 to 6 in order. Below and above jump between rows: 0 and 1
		// go to 4, 2 to 5, 3 to 6; 4 goes to 0, 5 to 2, 6 to 3.
		items[0].setBelow(items[4]);
		items[1].setLeftNeighbor(items[0]);
		items[1].setRightNeighbor(items[2]);
		items[1].setBelow(items[4]);
		items[2].setLeftNeighbor(items[1]);
		items[2].setRightNeighbor(items[3]);
		items[2].setBelow(items[5]);
		items[3].setLeftNeighbor(items[2]);
		items[3].setRightNeighbor(items[4]);
		items[3].setBelow(items[6]);
		items[4].setLeftNeighbor(items[3]);
		items[4].setAbove(items[0]);
		items[4].setRightNeighbor(items[5]);
		items[5].setLeftNeighbor(items[4]);
		items[5].setRightNeighbor(items[6]);
		items[5].setAbove(items[2]);
		items[6].setLeftNeighbor(items[5]);
		items[6].setAbove(items[3]);
		
		keyHandler = new GetChipsBackHandler(this, this);
		// Focus starts on the first item.
		keyHandler.setFocus(items[0]);
	}

	/**
	 * The window is one shared instance (PokerGame.getChipsStage); before each show, focus goes
	 * back to the first item as when it was built.
	 */
	public void reset() {
		keyHandler.setFocus(items[0]);
	}
}
