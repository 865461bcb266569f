/*
 * Stand-in for the Facebook Android SDK's AppEventsLogger (ProGuard name com.facebook.a.a_2): the
 * two fields the project's com/facebook/a/AppSettingsRequeryTask.java reads; the SDK is not used
 * here.
 */
package com.facebook.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class a_2 {
    /** staticLock. */
    static final Object i_3 = new Object();
    /** stateMap: the app events state per token/app id pair. */
    static final Map<AccessTokenAppIdPair, Object> d_3 = new ConcurrentHashMap<AccessTokenAppIdPair, Object>();

    private a_2() {
    }
}
