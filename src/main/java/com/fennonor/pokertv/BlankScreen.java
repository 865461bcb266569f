package com.fennonor.pokertv;

import com.badlogic.gdx.Screen;

/**
 * Stands in while no screen is set; every lifecycle call does nothing.
 */
public class BlankScreen implements Screen {
	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
