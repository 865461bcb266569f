/*
 * Builds the signed-in user's profile overlay from GameConfig.user when it is constructed, and
 * load then refreshes it from the API. UserInfoCallback stores the reply in playerInfo and posts a
 * RefreshInfoRunnable, which runs refreshInfo and hideLoading on the render thread. load also
 * requests the avatar, and AvatarResponseHandler places the image over the avatar frame. show
 * restarts a one-turn spin of the avatar ring each time the overlay appears. Back presses go
 * through ProfileBackHandler.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.RequestQueue;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.table.Card;
import com.fennonor.pokertv.table.CardWidget;

import java.text.NumberFormat;

/**
 * Overlay showing the signed-in user's profile: avatar, screen name, level, coins, id, five
 * best-hand cards and five stat rows. The stat values read "Loading" until load() gets a reply.
 */
public class ProfilePanel extends OverlayStage {
	/**
	 * Best-hand card slots start as Card.EMPTY and are filled from playerInfo.tags by refreshInfo.
	 */
	private CardWidget[] cards = new CardWidget[5];
	private float cardScale = 0.7943925f;
	private Image bar;
	private Image background;
	private Label titleLabel;
	
	/**
	 * avatar, avatarImage, nameField and playerInfo are package-private so AvatarResponseHandler,
	 * ProfileBackHandler and UserInfoCallback can reach them.
	 */
	Image avatar;
	private Image avatarRing;
	Image avatarImage;
	EditNameField nameField;
	private IconLabel levelLabel;
	private IconLabel moneyLabel;
	private IconLabel idLabel;
	private Label bestHandLabel;
	private Label handsPlayedLabel;
	private Label handsWonLabel;
	private Label biggestPotLabel;
	private Label sitNGosLabel;
	private Label locationLabel;
	
	private Label handsPlayedValue;
	private Label handsWonValue;
	private Label biggestPotValue;
	private Label sitNGosValue;
	private Label locationValue;
	
	SeatPlayer playerInfo;

	public ProfilePanel() {
		TextureAtlas globalPack = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");

		bar = new Image(new NinePatchDrawable(new NinePatch(globalPack.findRegion("vertical_gap"), 1, 1, 2, 2)));
		// A 10 by 603 divider at x 958.49, near the middle of the 1920-wide panel, between the
		// avatar column and the hand and stats column.
		bar.setSize(10f, 603f);
		bar.setPosition(958.49f, 53.65f);
		
		background = new Image(new NinePatchDrawable(new NinePatch(globalPack.findRegion("buy_window_bg"), 5, 5, 150, 40)));
		background.setSize(1920, 824);
		
		// The overlay takes the background's 1920 by 824 size, which getShowPosition centres: x =
		// (1920 - 1920) / 2 = 0 and y = (1080 - 824) / 2 = 128.
		setSize(background.getWidth(), background.getHeight());
		
		addActor(background);
		addActor(bar);
		
		titleLabel = new Label("Personal information", new LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));
		titleLabel.setPosition(960, 731, Align.center);
		addActor(titleLabel);
		
		avatar = new Image(globalPack.createSprite("personal_avatar"));
		avatar.setPosition(70.60f, 211.05f);
		addActor(avatar);
		
		avatarRing = new Image(globalPack.createSprite("personal_avatar_ring"));
		avatarRing.setPosition(70.60f, 211.05f);
		addActor(avatarRing);
		// The ring shares the avatar's position, and its origin is set to its centre so the spin
		// in show turns it in place.
		avatarRing.setOrigin(Align.center);
		
		// Stays without a drawable until AvatarResponseHandler gives it the downloaded texture.
		avatarImage = new Image();
		addActor(avatarImage);
		
		// The field starts with the locally known user name, and refreshInfo replaces it with the
		// name from the server reply.
		nameField = new EditNameField(GameConfig.user.name);
		addActor(nameField);
		nameField.setPosition(488f, 499f);
		nameField.setParentStage(this);
		
		// The level shown is the floor of the user's level, with 0 raised to 1: 0.7 shows LV.1 and
		// 4.9 shows LV.4.
		int level = (int) Math.floor(GameConfig.user.level);
		if (level == 0) {
			level = 1;
		}
		// The three icon rows sit 86.1 apart, at y 410.95, 324.85 and 238.75.
		levelLabel = new IconLabel("ic_level", "LV." + level);
		addActor(levelLabel);
		levelLabel.setPosition(486f, 410.95f);
		
		moneyLabel = new IconLabel("ic_money", GameUtils.formatNumber(GameConfig.user.money));
		addActor(moneyLabel);
		moneyLabel.setPosition(486f, 324.85f);		

		idLabel = new IconLabel("ic_id", "" + GameConfig.user.userId);
		addActor(idLabel); 
		idLabel.setPosition(486f, 238.75f);		
		
		bar = new Image(new NinePatchDrawable(new NinePatch(globalPack.findRegion("buy_window_bg"), 5, 5, 150, 40)));
		
		bestHandLabel = createLabel("best hand", 1440f, 624f, Align.center);		
		addActor(bestHandLabel);
		
		// The five cards stand about 118.47 apart, starting at x 1183.08, all at y 452.53.
		CardWidget c1 = new CardWidget(Card.EMPTY);
		c1.setPosition(1183.08f, 452.53f);
		
		CardWidget c2 = new CardWidget(Card.EMPTY);
		c2.setPosition(1301.56f, 452.53f);
		
		CardWidget c3 = new CardWidget(Card.EMPTY);
		c3.setPosition(1420.03f, 452.53f);
		
		CardWidget c4 = new CardWidget(Card.EMPTY);
		c4.setPosition(1538.5f, 452.53f);
		
		CardWidget c5 = new CardWidget(Card.EMPTY);
		c5.setPosition(1656.97f, 452.53f);
		
		cards[0] = c1;
		cards[1] = c2;
		cards[2] = c3;
		cards[3] = c4;
		cards[4] = c5;
		
		for (CardWidget card : cards) {
			addActor(card);
			card.setScale(cardScale);
		}
		
		float top = 350.90f;
		float bottom = 284.10f;		
		// step is -66.8, so the five rows sit at y 350.90, 284.10, 217.30, 150.50 and 83.70.
		float step = bottom - top;
		handsPlayedLabel = createLabel("Hands Played:", 1091.78f, top, -1);
		handsWonLabel = createLabel("Hands Won:", 1091.78f, top + step, -1);
		biggestPotLabel = createLabel("Biggest Pot Won:", 1091.78f, top + 2 * step, -1);
		sitNGosLabel = createLabel("Sit-N-Gos Won:", 1091.78f, top + 3 * step, -1);
		locationLabel = createLabel("Location:", 1091.78f, top + 4 * step, -1);
		// Values anchor their bottom-right corner at x 1805.67 and read "Loading" until
		// refreshInfo runs.
		handsPlayedValue = createLabel("Loading", 1805.67f, top, Align.bottomRight);
		handsWonValue = createLabel("Loading", 1805.67f, top + step, Align.bottomRight);
		biggestPotValue = createLabel("Loading", 1805.67f, top + 2 * step, Align.bottomRight);
		sitNGosValue = createLabel("Loading", 1805.67f, top + 3 * step, Align.bottomRight);
		locationValue = createLabel("Loading", 1805.67f, top + 4 * step, Align.bottomRight);
		
		addActor(handsPlayedLabel);
		addActor(handsWonLabel);
		addActor(biggestPotLabel);
		addActor(sitNGosLabel);
		addActor(locationLabel);		
		
		addActor(handsPlayedValue);
		addActor(handsWonValue);
		addActor(biggestPotValue);
		addActor(sitNGosValue);
		addActor(locationValue);
		
		// Focus defaults to the name field; while the field has focus, back clears that focus
		// instead of dismissing the overlay.
		keyHandler = new ProfileBackHandler(this, this);
		keyHandler.setDefaultFocus(nameField);
	}
	
	/**
	 * RefreshInfoRunnable calls this on the render thread; it does nothing while playerInfo is
	 * null.
	 */
	final void refreshInfo() {
		if (playerInfo != null) {
			handsPlayedValue.setText(GameUtils.formatNumber(playerInfo.wins));
			handsWonValue.setText(GameUtils.formatNumber(playerInfo.losses));
			biggestPotValue.setText('$' + GameUtils.formatNumber(playerInfo.ranking));
			// NumberFormat follows the default locale, so in an English locale a winRate of 0.25
			// shows 25%.
			sitNGosValue.setText(NumberFormat.getNumberInstance().format(playerInfo.winRate * 100) + '%');
			locationValue.setText(playerInfo.gps == null ? "Unknow" : playerInfo.gps);
			
			// Labels are packed to their new text and then positioned again, because bottom-right
			// alignment depends on the width at the time of the call.
			handsPlayedValue.pack();
			handsWonValue.pack();
			biggestPotValue.pack();
			sitNGosValue.pack();
			locationValue.pack();
			
			float top = 350.90f;
			float step = 284.10f - top;
			
			handsPlayedValue.setPosition(1805.67f, top, Align.bottomRight);
			handsWonValue.setPosition(1805.67f, top + step, Align.bottomRight);
			biggestPotValue.setPosition(1805.67f, top + 2 * step, Align.bottomRight);
			sitNGosValue.setPosition(1805.67f, top + 3 * step, Align.bottomRight);
			locationValue.setPosition(1805.67f, top + 4 * step, Align.bottomRight);
			
			// Replaces the name set at construction with the one from the server reply.
			nameField.setName(playerInfo.name);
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
		// The space left over from 1920 and 1080 is split evenly; a width of 1538 would give x = 191.
		return new Vector2((1920 - getWidth()) / 2f, (1080 - getHeight()) / 2f);
	}

	/**
	 * showLoading comes first, and hideLoading runs only after a reply with result 1, through
	 * RefreshInfoRunnable; the avatar request starts alongside the info request.
	 */
	public void load() {
		showLoading();	
		
		GameConfig.apiClient.fetchUserInfo(GameConfig.user.userId, new UserInfoCallback(this));
		requestAvatar();
	}
	
	public void requestAvatar() {
		// No request is made without a user that has a positive id, and avatarImage then stays
		// without a drawable.
		if (GameConfig.user != null && GameConfig.user.userId > 0) {
			RequestQueue.getInstance().submitRequest(GameUtils.getAvatarUrl(GameConfig.user.userId), new AvatarResponseHandler(this), null);
		}
	}

	@Override
	public void show() {
		// Rotation is reset and earlier actions cleared before a fresh 360-degree turn over 1
		// second is added, so each show starts from 0 and spins never stack.
		super.show();
		com.badlogic.gdx.scenes.scene2d.actions.RotateByAction action = new com.badlogic.gdx.scenes.scene2d.actions.RotateByAction();
		action.setDuration(1);
		action.setAmount(360);
		
		avatarRing.setRotation(0);
		avatarRing.clearActions();
		avatarRing.addAction(action);
	}
}
