package com.fennonor.pokertv.table;

import android.os.Environment;
import android.os.StatFs;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.net.StringUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.TextDecoder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One entry per URL: it collects requests, loads bytes from memory, disk or network, then answers
 * every pending request with the same data.
 */
public class ImageCache {

	/**
	 * Softly held bytes that the VM may reclaim; this map also receives entries evicted from
	 * lruCache.
	 */
	static final ConcurrentHashMap<String, SoftReference<byte[]>> memoryCache =
		new ConcurrentHashMap<String, SoftReference<byte[]>>(15);
	/**
	 * Access-ordered map of strong references; LruMap caps its size and moves the eldest entry
	 * into memoryCache.
	 */
	private static final HashMap<String, byte[]> lruCache = new LruMap(15, 0.75f, true);

	/**
	 * 2 means loaded, so requests are answered at once; while 1 (downloading), request() starts no
	 * new load. A failed download sets it back to 0, so the next request tries again.
	 */
	volatile int state;
	private long lastRequestTime;
	String url;
	private List<CacheRequest> pending = new ArrayList<CacheRequest>();
	byte[] data;
	public static int activeDownloads = 0;

	public ImageCache(CacheRequest req) {
		this.url = req.url;
		this.addRequest(req);
	}

	private void logEvent(String dir, String hashKey) {
		GameUtils.getListener().logEvent(dir, hashKey);
	}

	private void saveToDisk(byte[] bytes, String imageUrl) {

		// Writes are skipped for null data or when less than 10 MB of external storage is free.
		if (bytes == null || getFreeSpaceMb() < 10) {
			return;
		}

		String hashKey = hashKey(imageUrl);
		String dir = getCacheDir(hashKey);

		com.badlogic.gdx.files.FileHandle file = new com.badlogic.gdx.files.FileHandle(dir + hashKey);

		// Any failure while writing is swallowed; the bytes then stay cached in memory only.
		try {
			// create cache dir if it doesn't exist
			com.badlogic.gdx.files.FileHandle cacheDir = file.parent();
			if (!cacheDir.exists()) {

				cacheDir.mkdirs();
				if (!cacheDir.exists()) {
					return;
				}
			}

			if (file.exists()) {
				file.delete();
			}

			file.writeBytes(bytes, false);

		} catch (Throwable t) {

			// ignore
		}
	}

	private byte[] getCachedData(String imageUrl) {
		byte[] bytes = null;

		// Lookup order is LRU map, then soft references, then disk; a disk hit is added to both
		// memory maps.
		synchronized (lruCache) {
			bytes = lruCache.get(imageUrl);

			if (bytes != null) {
				
				// key found, update age on map (remove and push at end of
				// queue)
				lruCache.remove(imageUrl);
				
				lruCache.put(imageUrl, bytes);

				return bytes;
			}
		}

		SoftReference<byte[]> ref = memoryCache.get(imageUrl);
		if (ref != null) {
			
			bytes = ref.get();
			
			if (bytes != null) {
				
				return bytes;
			}

			// The referent was collected; drop the stale entry so later lookups skip it.
			memoryCache.remove(imageUrl);

		}

		// Without an imageCacheDir there is no cache directory, so disk is not consulted.
		if (StringUtils.isNotBlank(GameConfig.imageCacheDir)) {
			bytes = readFromDisk(imageUrl);
		} else {
			bytes = null;
		}
		if (bytes != null) {
			
			lruCache.put(imageUrl, bytes);
			
			memoryCache.put(imageUrl, new SoftReference<byte[]>(bytes));

		}

		return bytes;
	}

	private String getCacheDir(String hashKey) {

		// The directory is imageCacheDir alone; the hashKey argument does not affect it.
		return GameConfig.imageCacheDir;
	}

	private int getFreeSpaceMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Computed in double so the product cannot overflow int, e.g. 5000 blocks × 4096 bytes =
		// 20,480,000 bytes, which gives 19 MB.
		double freeBytes = (double)stat.getAvailableBlocks()
				* (double)stat.getBlockSize();
		// One binary megabyte equals 1,048,576 bytes
		return (int)(freeBytes / 1048576);
	}

	private String hashKey(String imageUrl) {
		// The file name for a URL is whatever TextDecoder.decode returns for it.
		return TextDecoder.decode(imageUrl);
	}

	public String getUrl() {
		return url;
	}

	public void put(String imageUrl, byte[] bytes) {
		saveToDisk(bytes, imageUrl);
		lruCache.put(imageUrl, bytes);
		memoryCache.put(imageUrl, new SoftReference<byte[]>(bytes));
	}

	/**
	 * Null requests are ignored; the return value is always false.
	 */
	public boolean addRequest(CacheRequest req) {
		if (req != null) {
			pending.add(req);
		}

		return false;
	}

	public byte[] readFromDisk(String imageUrl) {

		byte[] bytes = null;
		String hashKey = hashKey(imageUrl);
		String dir = getCacheDir(hashKey);

		// A blank directory means no disk read at all.
		if (!StringUtils.isNotBlank(dir) || !Gdx.files.isExternalStorageAvailable()) {
			return null;
		}

		com.badlogic.gdx.files.FileHandle file = Gdx.files.absolute(dir + hashKey);

		if (file.exists()) {

			logEvent(dir, hashKey);

			// this is a good opportunity to remove old files
			evictOldFiles(GameConfig.imageCacheDir);

			return file.readBytes();
		}

		return bytes;
	}

	/**
	 * Answers every pending request with the current data. If a callback throws, the rest are
	 * skipped, state stays unchanged and the list is kept.
	 */
	final void deliverPending() {

		try {
			for (CacheRequest req : pending) {

				req.callback.onResponse(data, req.headers);

			}
			state = 2;
			pending.clear();
		} catch (Throwable t) {
			Gdx.app.log("IMAGE_POD", t.getMessage(), t);

		}

	}

	private void evictOldFiles(String dirPath) {
		// removeFraction is the fraction of files removed when eviction runs.
		double removeFraction = 0.4;

		int size = 0;

		com.badlogic.gdx.files.FileHandle dir = Gdx.files.absolute(dirPath);

		com.badlogic.gdx.files.FileHandle[] files = dir.list();

		if (files == null || files.length == 0) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			size += files[i].length();
		}

		// over 5 MB or low on free space: delete 40% of the files
		if (size > 5 * 1024 * 1024 || getFreeSpaceMb() < 10) {

			// With 12 files, (int)(0.4 × 12 + 1) = 5 are deleted; with 1 file, (int)1.4 = 1, so
			// the count never exceeds files.length.
			int removeCount = (int)(removeFraction * files.length + 1);

			Arrays.sort(files, new SizeComparator(this));

			for (int i = 0; i < removeCount; i++) {
				files[i].delete();
			}
		}

	}

	public boolean isExpired() {
		// Expired once no request has arrived for more than 60 seconds; lastRequestTime starts at
		// 0, so an entry never requested is expired.
		return System.currentTimeMillis() - lastRequestTime > 60000;
	}

	public void request(CacheRequest req) {

		addRequest(req);
		lastRequestTime = System.currentTimeMillis();
		
		// Once loaded, new requests are answered from data without another lookup.
		if (state == 2) {
			
			// already loaded
			deliverPending();
			
		} else if (pending.size() > 0 && state != 1) {
			
			// This local shadows the field until a hit is copied into this.data.
			byte[] data = getCachedData(url);
			if (data != null) {
				this.data = data;
				deliverPending();

			} else {

				com.badlogic.gdx.Net.HttpRequest httpRequest = new com.badlogic.gdx.Net.HttpRequest("GET");
				httpRequest.setUrl(url);
				httpRequest.setTimeOut(10000);
				// Counts in-flight downloads; ImageDownloadCallback decrements it on both failure
				// and response.
				activeDownloads++;
				state = 1;
				Gdx.net.sendHttpRequest(httpRequest, new ImageDownloadCallback(this));
			}
		}

	}

}
