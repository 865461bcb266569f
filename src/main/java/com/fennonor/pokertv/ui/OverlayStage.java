package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;

/**
 * Stage that slides between a show and a hide position and can add a dimmed backdrop and a centred
 * message.
 */
public class OverlayStage extends com.badlogic.gdx.g.a.e {
	protected static com.badlogic.gdx.graphics.t overlayTexture;
	protected com.badlogic.gdx.g.a.b.g loadingLabel;
	protected com.badlogic.gdx.g.a.b.f overlayImage;
	protected com.fennonor.pokertv.table.KeyNavigator backTask;

	protected com.badlogic.gdx.math.ao getShowPosition() {
		return new com.badlogic.gdx.math.ao(0, 0);
	}
	
	/**
	 * show() starts here and dismiss() ends here.
	 */
	protected com.badlogic.gdx.math.ao getHidePosition() {
		return new com.badlogic.gdx.math.ao(0, -o());
	}
	
	/**
	 * Reverses show(). It uses the same duration, ends at getHidePosition, then hides the
	 * backdrop.
	 */
	public void dismiss() {
		final com.badlogic.gdx.o input = (com.badlogic.gdx.o) Gdx.c.e();
		input.b(backTask);
		input.b(f());
		input.a(input.a().b, f());
		c();
		com.badlogic.gdx.math.ao targetPos = getHidePosition();
		com.badlogic.gdx.g.a.a.d moveTo = new com.badlogic.gdx.g.a.a.d();
		moveTo.a(targetPos.d, targetPos.e);
		moveTo.e(getAnimDuration());
		a(moveTo);
		
		hideOverlay();
	}
	
	public void showLoading() {
		showMessage("Loading...");
	}
	
	/**
	 * Does nothing if no message label exists yet.
	 */
	public void hideLoading() {
		if(loadingLabel != null) {
			loadingLabel.a(false);
		}
	}
	
	/**
	 * The texture is static and shared by every overlay stage. It is created once under the class
	 * lock as a 1920x1080 black fill at 0.5 alpha. Each stage then wraps it in its own image.
	 */
	protected void showOverlay() {
		if(overlayImage == null) {
			// shared half-transparent black backdrop
			synchronized(OverlayStage.class) {
				if(overlayTexture == null) {
					final com.badlogic.gdx.graphics.n pixmap = new com.badlogic.gdx.graphics.n(1920, 1080, com.badlogic.gdx.graphics.q.RGBA8888);
					pixmap.a(new com.badlogic.gdx.graphics.b_2(0f,0f,0f,0.5f));
					pixmap.a();
					overlayTexture = new com.badlogic.gdx.graphics.t(pixmap);
				}
			}
			overlayImage = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.graphics.g2d.k(overlayTexture));
			b(overlayImage);
			overlayImage.A();
		}
		
		
		com.badlogic.gdx.math.ao targetPos = getShowPosition();
		// The offset is the negated show position, so (100, 50) gives (-100, -50). This cancels
		// the stage's own offset while shown.
		overlayImage.a(-targetPos.d, -targetPos.e);
		overlayImage.a(true);
	}
	
	protected void hideOverlay() {
		if(overlayImage != null) {
			overlayImage.a(false);
		}
	}
	
	/**
	 * Overriding this changes the timing of both show and dismiss.
	 */
	protected float getAnimDuration() {
		return 0.2f;
	}
	
	public void showMessage(String message) {
		// The label is created once and reused. Later calls replace its text, and every call
		// recentres it on getCenter.
		if(loadingLabel == null) {
			loadingLabel = new com.badlogic.gdx.g.a.b.g(message , new com.badlogic.gdx.g.a.b.h(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_60_fnt"), com.badlogic.gdx.graphics.b_2.c));
			b(loadingLabel);
		} else {
			loadingLabel.a(message);
			loadingLabel.W();
		}
		
		com.badlogic.gdx.math.ao center = getCenter();
		loadingLabel.a(center.d, center.e, 1);
		loadingLabel.z();
		loadingLabel.a(true);
	}
	
	/**
	 * Starts at getHidePosition and moves to getShowPosition over getAnimDuration, which is 0.2 by
	 * default.
	 */
	public void show() {
		c();

		com.badlogic.gdx.o input = (com.badlogic.gdx.o) Gdx.c.e();
		input.b(backTask);
		input.a(0, backTask);
		
		com.badlogic.gdx.math.ao targetPos = getShowPosition();
		
		com.badlogic.gdx.math.ao originPos = getHidePosition();
		
		
		com.badlogic.gdx.g.a.a.d moveTo = new com.badlogic.gdx.g.a.a.d();
		moveTo.a(targetPos.d, targetPos.e);
		moveTo.e(getAnimDuration());
		
		a(originPos.d, originPos.e);
		a(moveTo);

		showOverlay();
		
	}
	
	protected com.badlogic.gdx.math.ao getCenter() {
		return new com.badlogic.gdx.math.ao(n()/2f, o()/2f);
	}

}
