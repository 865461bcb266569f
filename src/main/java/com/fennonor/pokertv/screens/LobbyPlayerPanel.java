package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.h;
import com.badlogic.gdx.graphics.g2d.ak;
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
 * The three labels share labelStyle, so one color change in focus2 or blur2 applies to all of
 * them.
 */
public class LobbyPlayerPanel extends MenuItem implements EventListener {
	private g nameLabel;
	private g moneyLabel;
	private g levelLabel;
	private f avatarBg;
	private f selectedBg;
	f avatar;
	f avatarImage;
	private h labelStyle;

	public LobbyPlayerPanel() {
		// Requires the "lobby_pack" alias, which LobbyScreen.loadAssets registers.
		ak atlas = PokerGame.getAssetService().getRegion("lobby_pack");
		selectedBg = new f(atlas.b("lobby_avatar_selected_bg"));
		b(selectedBg);
		// The panel's own size is taken from selectedBg after it is resized, so the panel is 100
		// wider than the base image.
		selectedBg.c(selectedBg.n() + 100.0f, selectedBg.o());
		c(selectedBg.n(), selectedBg.o());
		selectedBg.a(false);
		avatarBg = new f(atlas.b("lobby_avatar_bg"));
		avatarBg.a(36.74f, 86.17f);
		b(avatarBg);
		avatar = new f(atlas.b("lobby_avatar_default"));
		avatar.a(43.24f, 93.86f);
		b(avatar);
		avatarImage = new f();
		b(avatarImage);
		labelStyle = new h();
		labelStyle.a = FontCache.getArialFont(36);
		labelStyle.b = com.badlogic.gdx.graphics.b.c;
		// GameConfig.session must be set before construction; name, money and level are all read
		// from it.
		nameLabel = new g(GameConfig.session.name, labelStyle);
		nameLabel.a(179.0f, 170.0f);
		b(nameLabel);
		// These locals shadow the levelLabel field. The field is assigned later, in
		// buildLevelLabel.
		f dollarLabel = new f(atlas.b("lobby_dolar"));
		f levelLabel = new f(atlas.b("lobby_level"));
		b(dollarLabel);
		b(levelLabel);
		dollarLabel.a(178.0f, 125.0f);
		levelLabel.a(178.0f, 87.0f);
		buildMoneyLabel();
		buildLevelLabel();
	}

	private void buildMoneyLabel() {
		
		moneyLabel = new g(GameUtils.formatNumber(GameConfig.session.money), labelStyle);
		moneyLabel.a(220.0f, 120.0f);
		b(moneyLabel);
	}

	/**
	 * Level 3.7 shows "LV.3", and 0.4 floors to 0 and shows "LV.1". Only exactly 0 is lifted, so
	 * negative values show as they are.
	 */
	private void buildLevelLabel() {
		int level = (int) Math.floor(GameConfig.session.level);
		if (level == 0) {
			level = 1;
		}
		levelLabel = new g("LV." + level, labelStyle);
		levelLabel.a(220.0f, 83.0f);
		b(levelLabel);
	}

	@Override
	public void blur2() {
		super.blur2();
		selectedBg.a(false);
		labelStyle.b = com.badlogic.gdx.graphics.b.c;
		nameLabel.W();
		moneyLabel.W();
		levelLabel.W();
	}

	/**
	 * Keep these coordinates matched with the constructor, which uses 179, 170.
	 */
	public void refreshName() {
		nameLabel.a(GameConfig.session.name);
		nameLabel.W();
		nameLabel.a(179.0f, 170.0f);
	}

	/**
	 * Keep these coordinates matched with buildMoneyLabel, which uses 220, 120.
	 */
	public void refreshMoney() {
		moneyLabel.a(GameUtils.formatNumber(GameConfig.session.money));
		moneyLabel.W();
		moneyLabel.a(220.0f, 120.0f);
	}

	/**
	 * Skipped when there is no session or facebookId is zero or negative, so the default avatar
	 * remains.
	 */
	public void loadAvatar() {
		if (GameConfig.session != null && GameConfig.session.facebookId > 0) {
			RequestQueue.getInstance().submitRequest(
					GameUtils.getFacebookUrl(GameConfig.session.facebookId), new AvatarLoadCallback(this), null);
		}
	}

	@Override
	public boolean handleEvent(EventData event) {
		switch (event.getType()) {
		case "SCREEN_NAME_UPDATE":
			refreshName();
			break;
		case "MONEY_UPDATE":
			Gdx.app.postRunnable(new MoneyUpdateTask(this));
			break;
		case "PAYMENT_UPDATE":
			GameConfig.events.refresh(null);
			break;
		}
		return false;
	}

	@Override
	public void focus2() {
		super.focus2();
		selectedBg.a(true);
		labelStyle.b = ColorUtils.parseHex("#034d62");
		nameLabel.W();
		moneyLabel.W();
		levelLabel.W();
	}
}
