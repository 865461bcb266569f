/*
 * Reads device and app identity values for the game config. getDeviceId tries the telephony id
 * first. On API level 9 or later it then tries the hardware serial. If neither is usable, it falls
 * back to a random id kept in shared preferences, so that value stays the same across launches. It
 * returns an empty string instead of null when everything fails. getAppVersion reads the package
 * versionName.
 */
package com.fennonor.pokertv.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;

import java.lang.reflect.Field;

public class DeviceInfo {
    /**
     * Reads Build.SERIAL through reflection and returns null if the field is missing or any error
     * occurs.
     */
    public static String getSerial() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.Build");
            Field field = c.getField("SERIAL");
            field.setAccessible(true);
            serial = (String) field.get(Build.class);
        } catch (Exception e) {

        }
        return serial;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        // Stays true until a usable id is found; it decides whether the serial and saved-id
        // fallbacks run.
        boolean useEmulatorId = true;

        SharedPreferences prefs = context.getSharedPreferences("pkPrefrences", Context.MODE_PRIVATE);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    // Refused (no permission, or a newer OS): the serial and saved id follow.
                }
            }

            // Empty, all-zero and "0" ids count as unusable; a usable id is lowercased.
            if (deviceId != null && !(deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0"))) {
                useEmulatorId = false;
                deviceId = deviceId.toLowerCase();
            }

            // Build.SERIAL is available from API level 9.
            if (useEmulatorId && Integer.parseInt(Build.VERSION.SDK) >= 9) {
                deviceId = getSerial();
                // The serial is also rejected when it is "unknown".
                if (deviceId != null && !(deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0") || deviceId.equals("unknown"))) {
                    useEmulatorId = false;
                    deviceId = deviceId.toLowerCase();
                } else {
                    useEmulatorId = true;
                }
            }

            if (useEmulatorId) {
                StringBuffer sb = new StringBuffer();
                sb.append("EMULATOR");
                // A saved id is reused, so the generated value is made only once per install.
                deviceId = prefs.getString("emulatorDeviceId", null);
                if (deviceId == null || deviceId.equals("")) {
                    String source = "1234567890abcdefghijklmnopqrstuvw";
                    for (int i = 0; i < 32; i++) {
                        // The index is always 0 to 29, so only the first 30 characters of source
                        // occur; for example, 0.57 gives 57 % 30 = 27, which picks 'r'. The result
                        // is "emulator" plus 32 characters.
                        sb.append(source.charAt((int) (Math.random() * 100) % 30));
                    }
                    deviceId = sb.toString().toLowerCase();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("emulatorDeviceId", deviceId);
                    editor.commit();
                }
            }
        } catch (Exception ex) {
            // Any failure, including a non-numeric SDK string, ends in an empty string.
            deviceId = null;
        }

        return (deviceId == null ? "" : deviceId);
    }

    public static String getAppVersion(Context context) {
        // If the package lookup throws, the value already in GameConfig.version is returned
        // unchanged.
        String version = GameConfig.version;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            // A null or empty versionName is replaced by a fixed text.
            if (version == null || version.length() <= 0) {
                version = "Unkown version";
            }
        } catch (Throwable e) {
            Gdx.app.error("APP", e.getMessage(), e);
        }

        return version;
    }
}
