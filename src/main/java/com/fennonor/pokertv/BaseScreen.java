package com.fennonor.pokertv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.asset.AssetService;

/**
 * A screen with one Stage laid out at the 1920x1080 design size. show() makes an InputMultiplexer
 * holding the stage the input processor, then builds the UI; render draws the stage and then
 * drives the pending asset loads, whose callbacks may change the screen.
 */
public abstract class BaseScreen implements Screen {
	protected Stage stage;
	/**
	 * Both name the manager that owns this screen and its assets.
	 */
	protected ScreenManager assetLoader;
	protected ScreenManager screenManager;
	/**
	 * The actor ScreenManager scrolls into view when this screen is shown.
	 */
	public Actor focus;

	public BaseScreen(ScreenManager manager) {
		this.screenManager = manager;
		this.assetLoader = manager;
		this.stage = new Stage(new StretchViewport(1920, 1080));
	}

	public abstract void loadAssets(AssetCallback listener);

	public abstract void unload();

	public abstract void onPause();

	public abstract void buildUi();

	public void onHide() {
	}

	public Stage getStage() {
		return stage;
	}

	public Stage getWindow() {
		return stage;
	}

	public AssetService getAssetService() {
		return screenManager.getAssets();
	}

	@Override
	public void show() {
		stage.getViewport().update(screenManager.getWidth(), screenManager.getHeight(), true);
		Gdx.input.setInputProcessor(new InputMultiplexer(stage));
		buildUi();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		getAssetService().update();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		onPause();
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		onHide();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	/**
	 * Called by ScreenManager after dispose: gives back this screen's assets.
	 */
	public void release() {
		unload();
	}
}
