/*
 * Handles the HTTP outcome of an ImageCache download, and every outcome decrements the shared
 * activeDownloads count. A 200 response stores the bytes on the cache, posts delivery to the
 * application thread and caches them. Any other status, a failure or a cancel resets state to 0,
 * so a later request retries.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;

class ImageDownloadCallback implements com.badlogic.gdx.Net.HttpResponseListener {
	final ImageCache cache;

	ImageDownloadCallback(ImageCache cache) {
		super();
		this.cache = cache;
	}

	@Override
	public void failed(Throwable t) {
		ImageCache.activeDownloads--;
		cache.state = 0;

	}

	@Override
	public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {

		ImageCache.activeDownloads--;
		if (response.getStatus().getStatusCode() == com.badlogic.gdx.net.HttpStatus.SC_OK) {

			// data is set before the task is posted, so the delivery sees the downloaded bytes.
			cache.data = response.getResult();

			FinishLoadTask task = new FinishLoadTask(this);
			Gdx.app.postRunnable(task);
			// Storing in memory and on disk runs on the response thread, independently of the
			// posted delivery.
			cache.put(cache.url, cache.data);

		} else {
			cache.state = 0;
		}

	}

	@Override
	public void cancelled() {
		failed(new java.util.concurrent.CancellationException());
	}
}
