package com.fennonor.pokertv.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GdxAssetService implements AssetService {
	private com.badlogic.gdx.assets.AssetManager assets = new com.badlogic.gdx.assets.AssetManager();
	private AssetLoader loader;
	private Map aliases;

	public GdxAssetService() {
		assets.setLoader(com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.class,
				new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader(new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver()));
		loader = new AssetLoader(assets);
		aliases = new HashMap();

	}

	private String resolveAlias(String name) {
		String value = (String) aliases.get(name);
		if (value != null) {
			return value;
		}
		return name;
	}

	@Override
	public com.badlogic.gdx.assets.AssetManager getAssetManager() {
		return assets;
	}

	@Override
	public BitmapFont getFont(String name) {
		return assets.get(resolveAlias(name),
				BitmapFont.class);
	}

	@Override
	public BitmapFont getFreeTypeFont(String name, int size) {
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator = assets
				.get(resolveAlias(name),
						com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.class);
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter parameter = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.minFilter = TextureFilter.Linear;
		parameter.magFilter = TextureFilter.Linear;
		parameter.incremental = true;
		parameter.size = size;
		parameter.borderWidth = 0.5f;
		parameter.borderColor = com.badlogic.gdx.graphics.Color.WHITE;
		parameter.characters = "howdY\u0000";
		LineBreakingFontData fontData = new LineBreakingFontData(this);
		fontData.xChars = new char[] {
				// Chinese character:
				'动'
		};
		fontData.capChars = new char[] {
				// Chinese character:
				'动'
		};

		return generator.generateFont(parameter, fontData);
	}

	@Override
	public Object get(String name, Class type) {

		return assets.get(resolveAlias(name), type);
	}

	@Override
	public void addCallback(String group, AssetCallback callback) {
		loader.addCallback(group, callback);
	}

	@Override
	public void loadAsset(String group, String fileName, Class assetType) {
		loader.loadAsset(group, fileName, assetType);
	}
	
	//load asset as alias, without using fileName as identity.
	@Override
	public void loadAlias(String group, String fileName, String alias,
			Class assetType) {
		aliases.put(alias, fileName);
		loadAsset(group, fileName, assetType);
	}

	@Override
	public TextureAtlas getAtlas(String name) {
		return assets
				.get(resolveAlias(name),
						com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
	}

	@Override
	public void finishLoading() {
		loader.finishLoading();

	}

	@Override
	public Texture getTexture(String name) {
		Texture texture = assets.get(resolveAlias(name), Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	@Override
	public void forgetGroup(String group) {
		loader.forgetGroup(group);

	}

	@Override
	public void loadGroupNow(String group) {
		loader.loadGroupNow(group);

	}

	@Override
	public void unloadGroup(String group) {
		loader.unloadGroup(group, Collections.emptySet());
	}

	@Override
	public void loadAll(String group, AssetCallback callback) {
		if (callback != null) {
			loader.addCallback(group, callback);
		}
		loader.loadGroup(group);
	}

	@Override
	public boolean update() {
		return loader.update();
	}

}
