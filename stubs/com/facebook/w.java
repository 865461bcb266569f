/*
 * Stand-in for the Facebook Android SDK's FacebookSdk (ProGuard name com.facebook.w), which the
 * project's com/facebook/a/AccessTokenAppIdPair.java calls; the SDK is not used
 * here. i() is getApplicationId.
 */
package com.facebook;

public final class w {
    /** Nothing here sets it (the SDK's initialisation is not part of this build), so it stays null. */
    private static volatile String applicationId;

    private w() {
    }

    public static String i() {
        return applicationId;
    }
}
