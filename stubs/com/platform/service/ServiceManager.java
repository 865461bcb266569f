/*
 * Stand-in for the platform services library (com.platform.service), which Maven Central does not
 * serve: starts the services and keeps the purchase requests sent through ServiceListener. No
 * store exists here, so every request stays unpaid and no chips come.
 */
package com.platform.service;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static ServiceManager instance;

    private Activity activity;
    private final List<String> requests = new ArrayList<String>();

    private ServiceManager() {
    }

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /** Takes the activity from ServiceContext, which the launcher fills first. */
    public void init() {
        activity = ServiceContext.activity;
        Log.i(TAG, "platform services started for "
                + (activity == null ? "no activity" : activity.getPackageName()));
    }

    /** Records a purchase request; it is left unpaid. */
    synchronized void request(String productId, String extra) {
        requests.add(productId);
        Log.i(TAG, "purchase request " + productId + (extra == null ? "" : " (" + extra + ")")
                + " left unpaid: no store on this machine");
    }

    /** The product ids requested so far, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<String>(requests);
    }
}
