/*
 * Stand-in for the Facebook Android SDK's internal Utility (ProGuard name com.facebook.b.ax),
 * which the project's com/facebook/a/AppSettingsRequeryTask.java and AccessTokenAppIdPair.java
 * call; the SDK is not used here.
 */
package com.facebook.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ax {
    /** Time (ms) each application id last had its settings queried. */
    private static final Map<String, Long> settingsQueried = new ConcurrentHashMap<String, Long>();

    private ax() {
    }

    /** isNullOrEmpty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    /** areObjectsEqual: null-safe equals. */
    public static boolean a(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * queryAppSettings. There is no Facebook server here, so it only notes the query; a repeated
     * query without forceRequery keeps the earlier time.
     */
    public static void a(String applicationId, boolean forceRequery) {
        if (applicationId == null) {
            return;
        }
        if (forceRequery || !settingsQueried.containsKey(applicationId)) {
            settingsQueried.put(applicationId, System.currentTimeMillis());
        }
    }
}
