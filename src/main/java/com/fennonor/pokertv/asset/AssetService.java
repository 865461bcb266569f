package com.fennonor.pokertv.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;

/**
 * Implementations resolve names through aliases added by loadAlias; getFreeTypeFont builds a new
 * font on each call.
 */
public interface AssetService {
	com.badlogic.gdx.assets.AssetManager getAssetManager();

	BitmapFont getFont(String name);

	BitmapFont getFreeTypeFont(String name, int size);

	Object get(String name, Class type);

	void addCallback(String group, AssetCallback callback);

	void loadAsset(String group, String fileName, Class assetType);

	TextureAtlas getAtlas(String name);

	void finishLoading();

	Texture getTexture(String name);

	void forgetGroup(String group);

	void loadGroupNow(String group);

	void unloadGroup(String group);

	/**
	 * Queues every file of the group and calls callback (may be null) once all are loaded.
	 */
	void loadAll(String group, AssetCallback callback);

	/**
	 * Called every frame: loads a step of the queued files and runs the callbacks of loaded groups.
	 */
	boolean update();

	/**
	 * Registers alias to map to fileName, so lookups by alias find the loaded asset.
	 */
	void loadAlias(String group, String fileName, String alias,
			Class assetType);
}
