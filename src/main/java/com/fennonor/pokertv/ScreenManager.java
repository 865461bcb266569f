/*
 * Base application listener that keeps a stack of screens and forwards lifecycle calls to the
 * current one. pushScreen hides the top screen and stacks a new one on it. setScreen disposes the
 * whole stack and starts over with one screen. setup must run before either, because it creates
 * the asset service and focus scroller.
 */
package com.fennonor.pokertv;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.GdxAssetService;
import com.fennonor.pokertv.scroll.FocusScroller;

import java.util.EmptyStackException;
import java.util.Stack;

public abstract class ScreenManager implements ApplicationListener {
	private static final String TAG = ScreenManager.class.getSimpleName();
	/**
	 * Target of render, pause and resume before any screen is set, and again after clearScreens.
	 */
	private final Screen emptyScreen = new BlankScreen();
	private Screen currentScreen = emptyScreen;
	private final Stack screens = new Stack();
	private int width;
	private int height;
	@SuppressWarnings("unused")
	private int designWidth;
	@SuppressWarnings("unused")
	private int designHeight;
	private FocusScroller focusScroller;
	private AssetService assets;

	private void requireScreen(Screen screen) {
		if (screen == null) {
			throw new RuntimeException("Screen can not be null.");
		}
	}

	/**
	 * Hides, disposes and releases every stacked screen, then resets to the empty placeholder.
	 */
	private void clearScreens() {
		Gdx.app.log("ASS", currentScreen.getClass().toString()+":clearScreens");
		for (Screen screen : (Stack<Screen>) screens) {
			screen.hide();
			screen.dispose();
			if (screen instanceof BaseScreen) {
				((BaseScreen) screen).release();
			}
		}
		currentScreen = emptyScreen;
		screens.clear();
	}

	/**
	 * Callers set currentScreen to the stack top first, so scrollToFocus's type check and its
	 * peekScreen() cast refer to the same screen.
	 */
	protected void showCurrentScreen() {
		scrollToFocus();
		currentScreen.show();
	}

	/**
	 * Needs setup() to have run first, since focusScroller is created there.
	 */
	private void scrollToFocus() {
		if (currentScreen instanceof BaseScreen) {
			focusScroller.scrollToFocus(((BaseScreen) peekScreen()).focus);
		}
	}

	// Returns the top of the stack, or a blank screen when the stack is empty.
	private Screen peekScreen() {
		Screen retval;
		try {
			// An empty stack gives a new BlankScreen on each call, not the shared emptyScreen.
			retval = (Screen) screens.peek();
		} catch (EmptyStackException empty) {
			retval = new BlankScreen();
		}
		return retval;
	}

	@Override
	public void create() {
		Gdx.app.log("Game", "create");
	}

	@Override
	public void resize(int width, int height) {
		// Only real size changes reach the screen: after setup(1024, 540), a resize(1024, 540) is
		// ignored.
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			currentScreen.resize(this.width, this.height);
		}
	}

	/**
	 * Must run before pushScreen or setScreen, which use focusScroller; getAssets() returns null until
	 * this runs.
	 */
	public void setup(int width, int height, int designWidth,
			int designHeight) {
		this.width = width;
		this.height = height;
		this.designWidth = designWidth;
		this.designHeight = designHeight;
		this.assets = new GdxAssetService();
		this.focusScroller = new FocusScroller(height);
	}

	public void pushScreen(Screen screen) {
		requireScreen(screen);
		// Hides the previous top screen, or a throwaway blank when the stack is empty, before
		// stacking the new one.
		peekScreen().hide();
		screens.push(screen);
		// currentScreen is refreshed before showCurrentScreen, which reads it.
		currentScreen = peekScreen();
		showCurrentScreen();
	}

	@Override
	public void render() {
		currentScreen.render(Gdx.graphics.getDeltaTime());
	}

	public void initDefault(int width, int height) {
		// Uses a 1920x1080 design size.
		setup(width, height, 1920, 1080);
	}

	public void setScreen(Screen screen) {
		requireScreen(screen);
		clearScreens();
		screens.push(screen);
		currentScreen = peekScreen();
		showCurrentScreen();
	}

	@Override
	public void pause() {
		currentScreen.pause();
	}

	@Override
	public void resume() {
		currentScreen.resume();
	}

	@Override
	public void dispose() {
		clearScreens();
	}

	public Screen getCurrentScreen() {
		// Reads the stack, not currentScreen, so after dispose it returns a fresh blank screen.
		return peekScreen();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public AssetService getAssets() {
		return assets;
	}

}
