package com.fennonor.pokertv.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.graphics.v;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GdxAssetService implements AssetService {
	private com.badlogic.gdx.a.f assets = new com.badlogic.gdx.a.f();
	private AssetLoader callbacks;
	private Map aliases;

	public GdxAssetService() {
		assets.a(com.badlogic.gdx.graphics.g2d.freetype.b_2.class,
				new com.badlogic.gdx.graphics.g2d.freetype.g(new com.badlogic.gdx.a.a.a.a_2()));
		callbacks = new AssetLoader(assets);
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
	public com.badlogic.gdx.a.f getAssetManager() {
		return assets;
	}

	@Override
	public BitmapFont getFont(String name) {
		return (BitmapFont) assets.a(resolveAlias(name),
				BitmapFont.class);
	}

	@Override
	public BitmapFont getFreeTypeFont(String name, int size) {
		com.badlogic.gdx.graphics.g2d.freetype.b_2 generator = (com.badlogic.gdx.graphics.g2d.freetype.b_2) assets
				.a(resolveAlias(name),
						com.badlogic.gdx.graphics.g2d.freetype.b_2.class);
		com.badlogic.gdx.graphics.g2d.freetype.e parameter = new com.badlogic.gdx.graphics.g2d.freetype.e();
		parameter.u = v.Linear;
		parameter.v_2 = v.Linear;
		parameter.w = true;
		parameter.a = size;
		parameter.g = 0.5f;
		parameter.h = com.badlogic.gdx.graphics.b_2.c;
		parameter.p = "howdY\u0000";
		WrappingFreeTypeGenerator wise = new WrappingFreeTypeGenerator(this);
		wise.w = new char[] {
				// Chinese character:
				'动'
		};
		wise.x = new char[] {
				// Chinese character:
				'动'
		};

		return generator.a(parameter, wise);
	}

	@Override
	public Object get(String name, Class type) {

		return assets.a(resolveAlias(name), type);
	}

	@Override
	public void addCallback(String fileName, AssetCallback callback) {
		callbacks.addCallback(fileName, callback);
	}

	@Override
	public void loadAsset(String assetName, String fileName, Class assetType) {
		callbacks.loadAsset(assetName, fileName, assetType);
	}
	
	//load asset as alias, without using fileName as identity.
	@Override
	public void loadAlias(String assetName, String fileName, String alias,
			Class assetType) {
		aliases.put(alias, fileName);
		loadAsset(assetName, fileName, assetType);
	}

	@Override
	public ak getRegion(String name) {
		return (com.badlogic.gdx.graphics.g2d.ak) assets
				.a(resolveAlias(name),
						com.badlogic.gdx.graphics.g2d.ak.class);
	}

	@Override
	public void finishLoading() {
		callbacks.finishLoading();

	}

	@Override
	public t getTexture(String name) {
		t texture = (t) assets.a(resolveAlias(name), t.class);
		texture.a(v.Linear, v.Linear);
		return texture;
	}

	@Override
	public void unloadAsset(String assetName) {
		callbacks.unloadAsset(assetName);

	}

	@Override
	public void queueAsset(String assetName) {
		callbacks.queueAsset(assetName);

	}

	@Override
	public void removeAsset(String assetName) {
		callbacks.removeAsset(assetName, Collections.emptySet());
	}

}
