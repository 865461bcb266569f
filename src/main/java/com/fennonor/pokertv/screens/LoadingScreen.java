/*
 * Waiting screen that shows the loading background with a light rotating in place. loadAssets
 * loads both textures of the "Loading" group synchronously, buildUi places them on the stage, and
 * unload releases and forgets the group.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.ScreenManager;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.AssetCallback;

/**
 * This screen is responsible for loading and displaying Waiting Screen.
 * 
 */
public class LoadingScreen extends BaseScreen {
	private com.badlogic.gdx.scenes.scene2d.ui.Image spinner;

	public LoadingScreen(ScreenManager manager) {
		super(manager);
	}

	@Override
	public void loadAssets(AssetCallback listener) {
		AssetService asset = assetLoader.getAssets();
		asset.loadAsset("Loading", "images/loading_bg.jpg", com.badlogic.gdx.graphics.Texture.class);
		asset.loadAsset("Loading", "images/loading_light.png", com.badlogic.gdx.graphics.Texture.class);
		// loadGroupNow loads both textures before returning, so buildUi can call getTexture on
		// them directly once this method has run.
		asset.loadGroupNow("Loading");
	}

	@Override
	public void unload() {
		// Releases the two textures that loadAssets queued under "Loading". The same pair of calls
		// appears in AssetLoadingScreen.
		assetLoader.getAssets().unloadGroup("Loading");
		assetLoader.getAssets().forgetGroup("Loading");
	}

	@Override
	public void onPause() {
	}

	@Override
	public void buildUi() {
		if (spinner == null) {
			// The background is added first, so the light drawn after it appears on top.
			com.badlogic.gdx.graphics.Texture bg = assetLoader.getAssets().getTexture("images/loading_bg.jpg");
			stage.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(bg));
			com.badlogic.gdx.graphics.Texture image = assetLoader.getAssets().getTexture("images/loading_light.png");
			com.badlogic.gdx.scenes.scene2d.ui.Image light = new com.badlogic.gdx.scenes.scene2d.ui.Image(image);
			stage.addActor(light);
			com.badlogic.gdx.scenes.scene2d.actions.RotateByAction action = new com.badlogic.gdx.scenes.scene2d.actions.RotateByAction();
			// One full turn every 5 seconds, or 72 degrees per second.
			action.setDuration(5.0f);
			action.setAmount(360.0f);
			com.badlogic.gdx.scenes.scene2d.actions.RepeatAction repeat = new com.badlogic.gdx.scenes.scene2d.actions.RepeatAction();
			// Repeats without end, so the light keeps turning while this screen is shown.
			repeat.setCount(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER);
			repeat.setAction(action);
			// Centering the origin makes the light spin around its middle instead of its
			// bottom-left corner.
			light.setOrigin(Align.center);
			light.addAction(repeat);
			light.setPosition(718.0f, 301.0f);
		}
	}
}
