/*
 * Stand-in for the platform services library (com.platform.service), which Maven Central does not
 * serve: the game's message sink. Purchases sent here go to ServiceManager and stay unpaid.
 */
package com.platform.service;

import android.util.Log;

import com.fennonor.pokertv.hand.MessageSink;

public class ServiceListener implements MessageSink {
    private static final String TAG = "ServiceListener";

    @Override
    public void report(String productId) {
        ServiceManager.getInstance().request(productId, null);
    }

    @Override
    public void report(String productId, String extra) {
        ServiceManager.getInstance().request(productId, extra);
    }

    /** ImageCache calls this on each disk-cache hit. */
    public void logEvent(String dir, String file) {
        Log.d(TAG, "cache hit " + dir + file);
    }
}
