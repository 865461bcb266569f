package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.ScreenManager;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.LoadCallback;

/**
 * This screen is responsible for loading and displaying Waiting Screen.
 * 
 */
public class LoadingScreen extends BaseScreen {
	/**
	 * Never assigned here, so the null check in buildUi always passes and the loading UI is built
	 * on every call.
	 */
	private com.badlogic.gdx.g.a.b.f spinner;

	public LoadingScreen(ScreenManager manager) {
		super(manager);
	}

	/**
	 * Both textures go into the "Loading" group. buildUi fetches them by the same paths, so the
	 * paths must stay in step.
	 */
	@Override
	public void loadAssets(LoadCallback listener) {
		AssetService asset = assetLoader.getAssets();
		asset.loadAsset("Loading", "images/loading_bg.jpg", com.badlogic.gdx.graphics.t.class);
		asset.loadAsset("Loading", "images/loading_light.png", com.badlogic.gdx.graphics.t.class);
		asset.queueAsset("Loading");
	}

	/**
	 * Removes, then unloads, by the same group key used in loadAssets.
	 */
	@Override
	public void unload() {
		assetLoader.getAssets().removeAsset("Loading");
		assetLoader.getAssets().unloadAsset("Loading");
	}

	@Override
	public void onPause() {
	}

	@Override
	public void buildUi() {
		// This block builds the same UI as AssetLoadingScreen.buildUi; keep its coordinates and
		// settings matched.
		if (spinner == null) {
			com.badlogic.gdx.graphics.t bg = assetLoader.getAssets().getTexture("images/loading_bg.jpg");
			stage.b(new com.badlogic.gdx.g.a.b.f(bg));
			com.badlogic.gdx.graphics.t image = assetLoader.getAssets().getTexture("images/loading_light.png");
			com.badlogic.gdx.g.a.b.f light = new com.badlogic.gdx.g.a.b.f(image);
			stage.b(light);
			com.badlogic.gdx.g.a.a.h action = new com.badlogic.gdx.g.a.a.h();
			action.e(5.0f);
			action.d(360.0f);
			com.badlogic.gdx.g.a.a.g repeat = new com.badlogic.gdx.g.a.a.g();
			repeat.a(-1);
			repeat.a(action);
			light.d(1);
			light.a(repeat);
			light.a(718.0f, 301.0f);
		}
		if (pendingLoad != null) {
		}
	}
}
