/*
 * Stand-in for the platform services library (com.platform.service), which Maven Central does not
 * serve: the activity the services run in.
 */
package com.platform.service;

import android.app.Activity;

public class ServiceContext {
    /** Set by the launcher activity before ServiceManager.init(). */
    public static Activity activity;

    private ServiceContext() {
    }
}
