/*
 * Stand-in for the OpenUDID library (org.openudid.OpenUDID_manager), which Maven Central does not
 * serve: a device-unique id, made on the first sync and kept in SharedPreferences.
 */
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    /** Null until sync(Context) has run; callers poll getOpenUDID() until it is set. */
    private static volatile String openUDID;

    private OpenUDID_manager() {
    }

    /**
     * Reads the id saved by an earlier run; on the first run it takes ANDROID_ID, or a random UUID
     * when the device gives none, and saves it.
     */
    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(PREF_KEY, id).commit();
        }
        openUDID = id;
    }

    public static String getOpenUDID() {
        return openUDID;
    }
}
