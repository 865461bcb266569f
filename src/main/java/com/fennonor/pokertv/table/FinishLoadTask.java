/*
 * Runnable that the download callback posts to the application thread; it delivers the cache's
 * downloaded data to every pending request.
 */
package com.fennonor.pokertv.table;

class FinishLoadTask implements Runnable {
	final ImageDownloadCallback downloader;

	FinishLoadTask(ImageDownloadCallback downloader) {
		super();
		this.downloader = downloader;
	}
	@Override
	public void run() {
		downloader.cache.deliverPending();
	}

}
