/*
 * Top-left lobby panel that shows the player's avatar, name, money and level, taken from
 * GameConfig.user. It also acts as a focusable menu item and as an event listener. loadAvatar
 * requests the avatar image, and AvatarLoadCallback swaps the default avatar for the downloaded
 * texture. onEvent refreshes the name directly, posts money refreshes to the render thread, and
 * asks the API client for fresh money on payment updates. focus and blur toggle the selected
 * background and recolor all labels through the shared style.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.event.EventData;
import com.fennonor.pokertv.event.EventListener;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.RequestQueue;
import com.fennonor.pokertv.table.MenuItem;

/**
 * The three labels share labelStyle, so one color change in focus or blur applies to all of
 * them.
 */
public class LobbyPlayerPanel extends MenuItem implements EventListener {
	private Label nameLabel;
	private Label moneyLabel;
	private Label levelLabel;
	private Image avatarBg;
	private Image selectedBg;
	/**
	 * avatar and avatarImage are package-private because AvatarLoadCallback reads avatar's width,
	 * hides avatar, and fills avatarImage.
	 */
	Image avatar;
	Image avatarImage;
	private LabelStyle labelStyle;

	public LobbyPlayerPanel() {
		TextureAtlas atlas = PokerGame.getAssetService().getAtlas("lobby_pack");
		selectedBg = new Image(atlas.createSprite("lobby_avatar_selected_bg"));
		addActor(selectedBg);
		// The selected background is widened by 100 pixels before the panel takes its size. This
		// makes the panel's bounds match the widened highlight.
		selectedBg.setSize(selectedBg.getWidth() + 100.0f, selectedBg.getHeight());
		setSize(selectedBg.getWidth(), selectedBg.getHeight());
		selectedBg.setVisible(false);
		avatarBg = new Image(atlas.createSprite("lobby_avatar_bg"));
		avatarBg.setPosition(36.74f, 86.17f);
		addActor(avatarBg);
		avatar = new Image(atlas.createSprite("lobby_avatar_default"));
		avatar.setPosition(43.24f, 93.86f);
		addActor(avatar);
		// avatarImage starts empty. AvatarLoadCallback gives it a drawable and places it at the
		// default avatar's position, 43.24,93.86.
		avatarImage = new Image();
		addActor(avatarImage);
		labelStyle = new LabelStyle();
		labelStyle.font = FontCache.getArialFont(36);
		labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		// GameConfig.user must be set before construction; name, money and level are all read
		// from it.
		nameLabel = new Label(GameConfig.user.name, labelStyle);
		nameLabel.setPosition(179.0f, 170.0f);
		addActor(nameLabel);
		Image dollarIcon = new Image(atlas.createSprite("lobby_dolar"));
		Image levelIcon = new Image(atlas.createSprite("lobby_level"));
		addActor(dollarIcon);
		addActor(levelIcon);
		dollarIcon.setPosition(178.0f, 125.0f);
		levelIcon.setPosition(178.0f, 87.0f);
		buildMoneyLabel();
		buildLevelLabel();
	}

	private void buildMoneyLabel() {
		
		moneyLabel = new Label(GameUtils.formatNumber(GameConfig.user.money), labelStyle);
		moneyLabel.setPosition(220.0f, 120.0f);
		addActor(moneyLabel);
	}

	private void buildLevelLabel() {
		// Level is floored and then cast, so 3.9 shows as "LV.3". A level that floors to 0, such
		// as 0.6, is shown as "LV.1".
		int level = (int) Math.floor(GameConfig.user.level);
		if (level == 0) {
			level = 1;
		}
		levelLabel = new Label("LV." + level, labelStyle);
		levelLabel.setPosition(220.0f, 83.0f);
		addActor(levelLabel);
	}

	@Override
	public void blur() {
		super.blur();
		selectedBg.setVisible(false);
		labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		nameLabel.pack();
		moneyLabel.pack();
		levelLabel.pack();
	}

	/**
	 * Re-reads the name from GameConfig.user and re-packs the label. It then puts the label back
	 * at its construction coordinates.
	 */
	public void refreshName() {
		nameLabel.setText(GameConfig.user.name);
		nameLabel.pack();
		nameLabel.setPosition(179.0f, 170.0f);
	}

	/**
	 * Re-formats GameConfig.user.money with GameUtils.formatNumber. onEvent reaches this through
	 * MoneyUpdateTask, so it runs on the render thread.
	 */
	public void refreshMoney() {
		moneyLabel.setText(GameUtils.formatNumber(GameConfig.user.money));
		moneyLabel.pack();
		moneyLabel.setPosition(220.0f, 120.0f);
	}

	/**
	 * Skipped when there is no session or userId is zero or negative, so the default avatar
	 * remains.
	 */
	public void loadAvatar() {
		if (GameConfig.user != null && GameConfig.user.userId > 0) {
			RequestQueue.getInstance().submitRequest(
					GameUtils.getAvatarUrl(GameConfig.user.userId), new AvatarLoadCallback(this), null);
		}
	}

	@Override
	public boolean onEvent(EventData event) {
		switch (event.getType()) {
		case "SCREEN_NAME_UPDATE":
			refreshName();
			break;
		case "MONEY_UPDATE":
			// MONEY_UPDATE is deferred with postRunnable so the label changes on the render
			// thread. SCREEN_NAME_UPDATE above updates its label on whichever thread delivers the
			// event.
			Gdx.app.postRunnable(new MoneyUpdateTask(this));
			break;
		case "PAYMENT_UPDATE":
			// PAYMENT_UPDATE changes no label itself. It only asks the API client to refresh the
			// money value, passing a null callback.
			GameConfig.apiClient.refreshMoney(null);
			break;
		}
		// Returns false for every event type, including the three it handles.
		return false;
	}

	@Override
	public void focus() {
		super.focus();
		selectedBg.setVisible(true);
		// The focused color is set on the shared style, so name, money and level all change
		// together.
		labelStyle.fontColor = ColorUtils.parseHex("#034d62");
		nameLabel.pack();
		moneyLabel.pack();
		levelLabel.pack();
	}
}
