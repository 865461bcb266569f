/*
 * Draws the player card inside PlayerInfoOverlay: an avatar frame with a default picture, the
 * name, a level badge and a bar for progress towards the next level. setPlayer stores the player,
 * refresh fills in the name and level, and requestAvatar asks RequestQueue for the avatar image.
 * AvatarCallback passes the bytes to showAvatar, which posts a ShowAvatarRunnable that swaps the
 * picture in on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.RequestQueue;
import com.fennonor.pokertv.message.push.SeatPlayer;

public class PlayerInfoPanel extends Group {
	/**
	 * avatarBg, avatarDefault and avatarImage are package-private because ShowAvatarRunnable reads
	 * and changes them.
	 */
	Image avatarBg;
	Image avatarDefault;
	Image avatarImage;
	private Label nameLabel;
	private Image levelBadge;
	private Label levelLabel;
	private ProgressBar levelProgress;
	private SeatPlayer player;
	
	public PlayerInfoPanel() {
		TextureAtlas globalPack = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		BitmapFont font = PokerGame.getAssetService().getFont("info_60_fnt");
		
		setSize(1538, 918);
		
		avatarBg = new Image(globalPack.createSprite("player_info_avatar_bg"));
		avatarBg.setPosition(143.53f, 436.61f);
		addActor(avatarBg);
		
		// Maps (46.78, 31.83) inside avatarBg to panel coordinates, so the default picture sits
		// inset within the frame.
		Vector2 p = avatarBg.localToParentCoordinates(new Vector2(46.78f, 31.83f));
		avatarDefault = new Image(globalPack.createSprite("player_info_avatar_default"));
		avatarDefault.setPosition(p.x, p.y);
		addActor(avatarDefault);
		
		avatarImage = new Image();
		addActor(avatarImage);
		
		// The name uses the 60-point Arial font from FontCache rather than info_60_fnt.
		nameLabel = new Label("", new LabelStyle(FontCache.getArialFont(60), Color.WHITE));
		addActor(nameLabel);
		nameLabel.setAlignment(Align.center);
		nameLabel.setPosition(306.89f, 381.88f, Align.center);
		
		levelBadge = new Image(globalPack.findRegion("player_info_level"));
		addActor(levelBadge);
		levelBadge.setPosition(142, 259);
		
		levelLabel = new Label("", new LabelStyle(font, Color.WHITE));
		addActor(levelLabel);
		levelLabel.setPosition(235.72f, 257.61f);
		
		ProgressBarStyle progressBarStyle = new ProgressBarStyle();
		progressBarStyle.background = new NinePatchDrawable(new NinePatch(globalPack.findRegion("player_info_lv2"), 10, 10, 0, 0));
		progressBarStyle.knobBefore = new NinePatchDrawable(new NinePatch(globalPack.findRegion("player_info_lv1"), 5, 5, 0, 0));
		
		// A 1 by 1 RGBA8888 texture fills the style's knob slot.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		progressBarStyle.knob = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap, Pixmap.Format.RGBA8888, false)));
		pixmap.dispose();
				
		// The range of 0 to 100 in steps of 1 holds the level fraction as a percentage; 50 is only
		// the value shown before a player is set.
		levelProgress = new ProgressBar(0, 100, 1, false, progressBarStyle);
		// The bar is as wide as the minimum width of the background nine-patch.
		levelProgress.setWidth(progressBarStyle.background.getMinWidth());
		levelProgress.setValue(50);
		levelProgress.setPosition(144.69f, 194.86f);
		addActor(levelProgress);				
	}
	
	private void refresh() {
		if (player != null) {
			nameLabel.setText(player.name);
			nameLabel.setAlignment(Align.center);
			nameLabel.pack();
			// After pack, the label is fixed at 400 wide with ellipsis on, so a longer name is cut
			// short instead of widening the label; it is then centred at (309, 382).
			nameLabel.setEllipsis(true);
			nameLabel.setWidth(400);
			nameLabel.setPosition(309, 382, Align.center);
			
			// Worked example: a level of 3.25 shows LV.3 with the bar at 25. A level of 0.4 floors
			// to 0 and is shown as LV.1, and its fraction 0.4 - 1 = -0.6 is clamped to 0.
			int level = (int) Math.floor(player.level);
			if (level == 0) {
				level = 1;
			}
			levelLabel.setText("LV." + level);
			levelLabel.pack();
			// The fractional part of the level is the progress towards the next one
			float fraction = player.level - level;
			if (fraction < 0) {
				fraction = 0;
			}
			levelProgress.setValue(fraction * 100);			
		}
	}	
	
	void showAvatar(final byte[] bytes) {
		// Posting moves texture creation and the actor changes onto the render thread, whatever
		// thread the request callback arrives on.
		Gdx.app.postRunnable(new ShowAvatarRunnable(this, bytes));		
	}
	
	public void setPlayer(SeatPlayer player) {
		this.player = player;
		refresh();
		requestAvatar();
	}

	public void requestAvatar() {
		// Resets to the default picture before each request, so the previous player's avatar does
		// not show while the new one loads; a player with uid 0 or less gets no request.
		avatarDefault.setVisible(true);
		avatarImage.setVisible(false);
		
		if (player != null && player.uid > 0) {
			RequestQueue.getInstance().submitRequest(GameUtils.getAvatarUrl(player.uid), new AvatarCallback(this), null);
		}	
	}
}
