package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;

class ImageDownloadCallback implements com.badlogic.gdx.u {
	final ImageCache cache;

	ImageDownloadCallback(ImageCache cache) {
		super();
		this.cache = cache;
	}

	@Override
	public void failed(Throwable t) {
		ImageCache.activeDownloads--;

	}

	@Override
	public void handleHttpResponse(com.badlogic.gdx.t response) {

		// Decremented before the check, so every completed response is counted off whatever its
		// outcome.
		ImageCache.activeDownloads--;
		if (response.c().a() == 200) {

			cache.data = response.a();

			// Pending callbacks run later on the render thread through postRunnable, while the
			// disk and memory write happens on this thread.
			FinishLoadTask task = new FinishLoadTask(this);
			Gdx.app.postRunnable(task);
			cache.put(cache.url, cache.data);

		}

	}
}
