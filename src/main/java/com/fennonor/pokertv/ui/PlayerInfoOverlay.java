/*
 * Shows another player's stats in an overlay whose hidden position lies just below the screen.
 * load shows a loading state and asks the API client for the user's info. PlayerInfoCallback and
 * PlayerInfoRunnable bring the reply back to the render thread, hide the loading state and call
 * setPlayer. setPlayer hands the player to the embedded PlayerInfoPanel for name, level and
 * avatar. populate then writes the five stat values and the best-hand cards, and the value labels
 * read "Loading" until that happens.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.table.Card;
import com.fennonor.pokertv.table.CardWidget;

import java.text.DecimalFormat;

public class PlayerInfoOverlay extends OverlayStage {
	/**
	 * Five card slots start as Card.EMPTY and are filled from the best-hand entries of
	 * playerInfo.tags.
	 */
	private CardWidget[] cards = new CardWidget[5];
	private com.badlogic.gdx.scenes.scene2d.ui.Image background;
	private Label title;
	private Label bestHandLabel;
	private Label handsPlayedLabel;
	private Label handsWonLabel;
	private Label biggestPotLabel;
	private Label sitNGosLabel;
	private Label locationLabel;
	
	private Label winsValue;
	private Label lossesValue;
	private Label rankingValue;
	private Label winRateValue;
	private Label locationValue;
	/**
	 * Last player given to setPlayer; populate does nothing while it is null.
	 */
	private SeatPlayer playerInfo;
	
	private PlayerInfoPanel playerPanel;

	public PlayerInfoOverlay() {
		TextureAtlas globalPack = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		
		// The nine-patch keeps borders of 70 on the left and right, 113 at the top and 64 at the
		// bottom fixed, and stretches the middle to fill 1538 by 918.
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new NinePatchDrawable(new NinePatch(globalPack.findRegion("player_info_bg"), 70, 70, 113, 64)));
		background.setSize(1538, 918);
		addActor(background);
		
		// The overlay takes the background's size, which getShowPosition and getHidePosition then
		// use.
		setSize(background.getWidth(), background.getHeight());
		setPosition(193, 28);
		
		title = new Label("Player Info", new LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));
		addActor(title);
		title.setPosition(800, 870, Align.center);
		
		playerPanel = new PlayerInfoPanel();
		addActor(playerPanel);
		
		float top = 714.52f;
		float bottom = 622.71f;
		// step is negative (-91.81), so each row sits lower than the one before: the six captions
		// land at y 714.52, 622.71, 530.90, 439.09, 347.28 and 255.47.
		float step = bottom - top;
		handsPlayedLabel = createLabel("Hands Played:", 620, top, -1);
		handsWonLabel = createLabel("Hands Won:", 620, top + step, -1);
		biggestPotLabel = createLabel("Biggest Pot Won:", 620, top + 2 * step, -1);
		sitNGosLabel = createLabel("Sit-N-Gos Won:", 620, top + 3 * step, -1);
		locationLabel = createLabel("Location:", 620, top + 4 * step, -1);
		bestHandLabel = createLabel("Best Hand:", 620, top + 5 * step, -1);
		// Values anchor their bottom-right corner at x 1410, so longer text grows leftwards from a
		// fixed right edge; only the first five rows get a value label.
		winsValue = createLabel("Loading", 1410, top, Align.bottomRight);
		lossesValue = createLabel("Loading", 1410, top + step, Align.bottomRight);
		rankingValue = createLabel("Loading", 1410, top + 2 * step, Align.bottomRight);
		winRateValue = createLabel("Loading", 1410, top + 3 * step, Align.bottomRight);
		locationValue = createLabel("Loading", 1410, top + 4 * step, Align.bottomRight);
		
		addActor(handsPlayedLabel);
		addActor(handsWonLabel);
		addActor(biggestPotLabel);
		addActor(sitNGosLabel);
		addActor(locationLabel);		
		addActor(bestHandLabel);
		
		addActor(winsValue);
		addActor(lossesValue);
		addActor(rankingValue);
		addActor(winRateValue);
		addActor(locationValue);
		
		CardWidget c1 = new CardWidget(Card.EMPTY);
		// The cards stand about 118.47 apart from x 723.08, at the same scale as in ProfilePanel.
		c1.setPosition(723.08f, 86.83f);
		
		CardWidget c2 = new CardWidget(Card.EMPTY);
		c2.setPosition(841.55f, 86.83f);
		
		CardWidget c3 = new CardWidget(Card.EMPTY);
		c3.setPosition(960.02f, 86.83f);
		
		CardWidget c4 = new CardWidget(Card.EMPTY);
		c4.setPosition(1078.49f, 86.83f);
		
		CardWidget c5 = new CardWidget(Card.EMPTY);
		c5.setPosition(1196.96f, 86.83f);
		
		cards[0] = c1;
		cards[1] = c2;
		cards[2] = c3;
		cards[3] = c4;
		cards[4] = c5;
		
		for (CardWidget card : cards) {
			addActor(card);
			card.setScale(0.7943925f);
		}
		
		// The back handler receives this overlay in both arguments, and a back press dismisses it.
		keyHandler = new PlayerInfoBackHandler(this, this);		
	}
	
	/**
	 * Worked example for the win rate: 0.4567 shows 45.67%, and 0.5 shows 50% because "#.##" drops
	 * trailing zeros.
	 */
	private void populate() {
		if (playerInfo != null) {
			winsValue.setText(GameUtils.formatNumber(playerInfo.wins));
			lossesValue.setText(GameUtils.formatNumber(playerInfo.losses));
			rankingValue.setText('$' + GameUtils.formatNumber(playerInfo.ranking));
			DecimalFormat format = new DecimalFormat("#.##");
			winRateValue.setText(format.format(playerInfo.winRate * 100) + "%");
			// A null gps falls back to a fixed placeholder text.
			locationValue.setText(playerInfo.gps == null ? "Unknow" : playerInfo.gps);
			
			// pack resizes each label to its new text, and the positions are set again afterwards
			// because bottom-right alignment is worked out from the label's width at the time of
			// the call.
			winsValue.pack();
			lossesValue.pack();
			rankingValue.pack();
			winRateValue.pack();
			locationValue.pack();
			
			float top = 714.52f;
			float bottom = 622.71f;
			float step = bottom - top;

			winsValue.setPosition(1410, top, Align.bottomRight);
			lossesValue.setPosition(1410, top + step, Align.bottomRight);
			rankingValue.setPosition(1410, top + 2 * step, Align.bottomRight);
			winRateValue.setPosition(1410, top + 3 * step, Align.bottomRight);
			locationValue.setPosition(1410, top + 4 * step, Align.bottomRight);
			
			// Entries 2 to 6 hold the best hand's five cards
			if (playerInfo.tags != null && playerInfo.tags.length == 7) {
				for (int i=0; i<5; i++) {
					cards[i].setCardObject(Card.parse(playerInfo.tags[i + 2]));
				}
			}
		}
	}
	
	// A negative align places the label without an alignment argument
	private Label createLabel(String text, float x, float y, int align) {
		// Each label gets its own LabelStyle with the info_60_fnt font in white.
		Label label = new Label(text, new LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));
		if (align > -1) {
			label.setPosition(x, y, align);
		}
		else {
			label.setPosition(x, y);
		}
		return label;
	}	
	
	@Override
	protected Vector2 getShowPosition() {
		// x splits what is left of 1920 evenly (a width of 1538 gives 191), and y is 0.
		return new Vector2((1920 - getWidth()) / 2f, 0);
	}	
	
	@Override
	protected Vector2 getHidePosition() {
		// Same x as the show position, with y at minus getHeight() instead of 0.
		return new Vector2((1920 - getWidth()) / 2f, -getHeight());
	}
	
	/**
	 * The reply reaches setPlayer only through PlayerInfoRunnable, and only when its result is 1.
	 */
	public void load(long userId) {
	    showLoading();
	    GameConfig.apiClient.fetchUserInfo(userId, new PlayerInfoCallback(this));	
	}
	
	/**
	 * When called from PlayerInfoRunnable this runs on the render thread, so the panel and labels
	 * change there.
	 */
	public void setPlayer(SeatPlayer playerInfo) {
		this.playerInfo = playerInfo;
		this.playerPanel.setPlayer(playerInfo);
		populate();
	}	
}
