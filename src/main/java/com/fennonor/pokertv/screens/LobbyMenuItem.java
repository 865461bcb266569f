/*
 * Lobby game button made of three layers: a highlight image actor, an optional one-shot animation
 * from its own atlas, and an icon from "lobby_pack". focus shows the highlight and restarts the
 * animation at 0. draw advances the animation by the frame delta until it finishes, then shows
 * frame 0 again. blur hides the highlight and stops the animation.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.table.MenuItem;

public class LobbyMenuItem extends MenuItem {
	private com.badlogic.gdx.scenes.scene2d.ui.Image highlight;
	private TextureRegion icon;
	private com.badlogic.gdx.graphics.g2d.Animation animation;
	/**
	 * -1 means the animation is not playing. focus sets it to 0, and it returns to -1 on blur or
	 * when the animation finishes.
	 */
	private float animProgress = -1f;
	private Vector2 offset;

	/**
	 * offset is stored only when animation is non-null. draw reads offset only inside its
	 * animation != null branches, so a null animation with a null offset does no harm.
	 */
	public LobbyMenuItem(String icon, String animation, Vector2 offset) {
		TextureAtlas atlas = PokerGame.getAssetService().getAtlas("lobby_pack");
		highlight = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.createSprite("lobby_item_selected"));
		addActor(highlight);
		// The item's bounds come from the highlight sprite, so the selected highlight exactly
		// fills the item.
		setSize(highlight.getWidth(), highlight.getHeight());
		highlight.setVisible(false);
		this.icon = atlas.findRegion(icon);
		if (animation != null) {
			TextureAtlas animAtlas = PokerGame.getAssetService().getAtlas(animation);
			// Each atlas region is one frame lasting 0.1 seconds, so a 12-region atlas plays for
			// 1.2 seconds. The default NORMAL play mode lets isAnimationFinished report the end
			// after the last frame.
			this.animation = new com.badlogic.gdx.graphics.g2d.Animation(0.1f, animAtlas.getRegions());
			this.offset = offset;
		}
	}

	@Override
	public void blur() {
		super.blur();
		highlight.setVisible(false);
		animProgress = -1f;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (animation != null && animProgress != -1f) {
			// Progress is advanced inside draw, so playback follows the render delta and moves
			// forward only while the item is being drawn.
			animProgress += Gdx.graphics.getDeltaTime();
			batch.draw((TextureRegion) animation.getKeyFrame(animProgress), getX()
					+ offset.x, getY() + offset.y);
			if (animation.isAnimationFinished(animProgress)) {
				// Resetting to -1 sends later draws to the idle branch below, which holds frame 0
				// until the next focus.
				animProgress = -1f;
			}
		} else if (animation != null) {
			batch.draw((TextureRegion) animation.getKeyFrame(0.0f), getX() + offset.x, getY()
					+ offset.y);
		}
		// The icon is drawn last, at a fixed offset of 76,100 from the item's corner, so it sits
		// above the animation.
		batch.draw(icon, getX() + 76.0f, getY() + 100.0f);
	}

	@Override
	public void focus() {
		super.focus();
		highlight.setVisible(true);
		animProgress = 0f;
	}
}
