/*
 * Base for sliding overlay panels. show moves the panel from getHidePosition to getShowPosition
 * over getAnimDuration, puts keyHandler first in the input multiplexer and shows a dim backdrop;
 * dismiss undoes all three. A single centred label serves for loading text and status messages.
 * Subclasses set keyHandler and the size, and may override the positions and the duration.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;

public class OverlayStage extends com.badlogic.gdx.scenes.scene2d.Group {
	/**
	 * Static and created once, so every overlay shares one backdrop texture.
	 */
	protected static com.badlogic.gdx.graphics.Texture overlayTexture;
	protected com.badlogic.gdx.scenes.scene2d.ui.Label loadingLabel;
	protected com.badlogic.gdx.scenes.scene2d.ui.Image overlayImage;
	/**
	 * Set by subclasses before show or dismiss; while shown, it receives input ahead of the other
	 * processors.
	 */
	protected com.fennonor.pokertv.table.KeyNavigator keyHandler;

	protected com.badlogic.gdx.math.Vector2 getShowPosition() {
		return new com.badlogic.gdx.math.Vector2(0, 0);
	}
	
	protected com.badlogic.gdx.math.Vector2 getHidePosition() {
		// One full height below the origin, for example y -955 for a panel 955 tall, so the panel
		// slides in from beneath.
		return new com.badlogic.gdx.math.Vector2(0, -getHeight());
	}
	
	public void dismiss() {
		// Requires the global input processor to be an InputMultiplexer; otherwise the cast fails.
		final com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
		input.removeProcessor(keyHandler);
		input.removeProcessor(getStage());
		input.addProcessor(input.getProcessors().size, getStage());
		clearActions();
		com.badlogic.gdx.math.Vector2 targetPos = getHidePosition();
		com.badlogic.gdx.scenes.scene2d.actions.MoveToAction moveTo = new com.badlogic.gdx.scenes.scene2d.actions.MoveToAction();
		moveTo.setPosition(targetPos.x, targetPos.y);
		moveTo.setDuration(getAnimDuration());
		addAction(moveTo);
		
		hideOverlay();
	}
	
	public void showLoading() {
		showMessage("Loading...");
	}
	
	public void hideLoading() {
		if(loadingLabel != null) {
			loadingLabel.setVisible(false);
		}
	}
	
	protected void showOverlay() {
		// The image is made once per overlay and the texture once for all overlays, with the
		// texture guarded by the class lock.
		if(overlayImage == null) {
			// shared half-transparent black backdrop
			synchronized(OverlayStage.class) {
				if(overlayTexture == null) {
					final com.badlogic.gdx.graphics.Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(1920, 1080, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
					pixmap.setColor(new com.badlogic.gdx.graphics.Color(0f,0f,0f,0.5f));
					pixmap.fill();
					overlayTexture = new com.badlogic.gdx.graphics.Texture(pixmap);
				}
			}
			overlayImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.graphics.g2d.NinePatch(overlayTexture));
			addActor(overlayImage);
			overlayImage.toBack();
		}
		
		
		com.badlogic.gdx.math.Vector2 targetPos = getShowPosition();
		// Negating the show offset puts the backdrop at the parent's origin once the panel
		// arrives; a show spot of 100,50 gives -100,-50.
		overlayImage.setPosition(-targetPos.x, -targetPos.y);
		overlayImage.setVisible(true);
	}
	
	protected void hideOverlay() {
		if(overlayImage != null) {
			overlayImage.setVisible(false);
		}
	}
	
	protected float getAnimDuration() {
		return 0.2f;
	}
	
	public void showMessage(String message) {
		// The label is built on first use; later calls only change its text and resize it.
		if(loadingLabel == null) {
			loadingLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(message , new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_60_fnt"), com.badlogic.gdx.graphics.Color.WHITE));
			addActor(loadingLabel);
		} else {
			loadingLabel.setText(message);
			loadingLabel.pack();
		}
		
		com.badlogic.gdx.math.Vector2 center = getCenter();
		loadingLabel.setPosition(center.x, center.y, Align.center);
		loadingLabel.toFront();
		loadingLabel.setVisible(true);
	}
	
	public void show() {
		clearActions();

		com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
		// Removing first prevents a second copy when show is called twice. Index 0 gives
		// keyHandler input before any other processor.
		input.removeProcessor(keyHandler);
		input.addProcessor(0, keyHandler);
		
		com.badlogic.gdx.math.Vector2 targetPos = getShowPosition();
		
		com.badlogic.gdx.math.Vector2 originPos = getHidePosition();
		
		
		com.badlogic.gdx.scenes.scene2d.actions.MoveToAction moveTo = new com.badlogic.gdx.scenes.scene2d.actions.MoveToAction();
		moveTo.setPosition(targetPos.x, targetPos.y);
		moveTo.setDuration(getAnimDuration());
		
		// Jumping to the hidden spot first makes every show animate the full distance.
		setPosition(originPos.x, originPos.y);
		addAction(moveTo);

		showOverlay();
		
	}
	
	protected com.badlogic.gdx.math.Vector2 getCenter() {
		return new com.badlogic.gdx.math.Vector2(getWidth()/2f, getHeight()/2f);
	}

}
