/*
 * Batches image download requests by URL. submitRequest either joins a download already tracked in
 * requestsByKey or adds the request to a queued ImageCache in pending. Every second, FlushTask
 * calls processPending, which starts queued downloads while fewer than 10 are running and, when
 * enabled, registers each one under its URL. requestsByKey holds at most 200 entries; when it is
 * full, expired entries are dropped, and a download that still finds no room starts anyway but is
 * not tracked.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.fennonor.pokertv.table.CacheRequest;
import com.fennonor.pokertv.table.ImageCache;
import com.fennonor.pokertv.table.ResponseCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RequestQueue {
    public static boolean enabled = true;
    private static RequestQueue instance;

    /**
     * Maps URL to a started ImageCache. ConcurrentHashMap's weakly consistent iterator lets
     * evictExpired remove entries while it loops.
     */
    private Map requestsByKey = new ConcurrentHashMap<>();

    private Array pending = new Array();

    /**
     * Room left in requestsByKey, starting at MAX_REQUEST. addRequest decrements it, and
     * cancelRequest increments it only when an entry is actually removed.
     */
    private int freeSlots = MAX_REQUEST;

    private static final int MAX_REQUEST = 200;
    private static final int MAX_DOWNLOADING = 10;

    private Timer timer = new Timer();

    public static final RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public RequestQueue() {
        // First flush one second after construction, then one every second.
        timer.scheduleTask(new FlushTask(this), 1f, 1f);

    }

    private void addRequest(ImageCache imgCache) {
        if (freeSlots <= 0) {
            evictExpired();
        }

        if (!requestsByKey.containsKey(imgCache.getUrl())
                && freeSlots > 0) {
            requestsByKey.put(imgCache.getUrl(), imgCache);
            --freeSlots;
        }
    }

    private void evictExpired() {

        Set keys = requestsByKey.entrySet();
        Iterator iter = keys.iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            ImageCache item = (ImageCache) entry.getValue();

            if (item.isExpired()) {
                cancelRequest((String) entry.getKey());
            }
        }
    }

    public void cancelRequest(String key) {
        if (requestsByKey.containsKey(key)) {
            requestsByKey.remove(key);
            ++freeSlots;
        }
    }

    public synchronized void submitRequest(final String url, final ResponseCallback callback,
                                           Object headers) {
        CacheRequest request = new CacheRequest();
        request.url = url;
        request.callback = callback;
        if (headers != null) {
            request.headers = (Map) headers;
        }
        request.priority = 3;

        // While disabled, nothing is ever tracked, so every request goes through pending.
        if (!enabled || !requestsByKey.containsKey(url)) {
            Iterator iter = pending.iterator();
            boolean found = false;
            while (iter.hasNext()) {
                ImageCache item = (ImageCache) iter.next();
                // A second request for a URL that is already queued joins that ImageCache instead
                // of queueing another download.
                if (item.getUrl().equals(url)) {
                    item.addRequest(request);
                    found = true;
                    break;
                }
            }
            if (!found) {
                ImageCache imgCache = new ImageCache(request);

                pending.add(imgCache);
            }
        } else {
            ImageCache cache = (ImageCache) requestsByKey.get(url);
            cache.request(request);
        }
    }

    public void processPending() {

        if (ImageCache.activeDownloads < MAX_DOWNLOADING) {

            // Stops once 10 downloads run, so the items left stay pending for the next run.
            while (pending.size > 0 && ImageCache.activeDownloads < MAX_DOWNLOADING) {
                // pop takes the last element, so the most recently queued URL starts first.
                ImageCache request = (ImageCache) pending.pop();

                if (ImageCache.activeDownloads < MAX_DOWNLOADING) {
                    if (enabled) {
                        addRequest(request);
                    }
                    request.request(null);
                }
            }
        }
    }
}
