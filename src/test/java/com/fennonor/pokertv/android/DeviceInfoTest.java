/*
 * Checks that DeviceInfo.getDeviceId falls back to a generated emulator id when telephony gives no
 * id, both when the lookup answers with nothing and when it is refused.
 */
package com.fennonor.pokertv.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void fallsBackToTheSavedEmulatorId() {
        Application app = RuntimeEnvironment.getApplication();
        // Telephony answers but has no id (Robolectric gives none), and Build.SERIAL is "unknown".
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        String id = DeviceInfo.getDeviceId(app);

        // Expected form: "emulator" followed by 32 characters from 0-9 and a-w.
        assertTrue(id, id.matches("emulator[0-9a-w]{32}"));
        // The id must be stored in shared preferences under emulatorDeviceId.
        assertEquals(id, app.getSharedPreferences("pkPrefrences", Context.MODE_PRIVATE)
                .getString("emulatorDeviceId", null));
        // A second call must return the same id, so the stored value is reused rather than
        // generated again.
        assertEquals(id, DeviceInfo.getDeviceId(app));
    }

    @Test
    public void aRefusedTelephonyIdStillFallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Refused, as on newer Android for any app: the telephony lookup throws.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        // The refusal must not propagate; the call still returns an id.
        String id = DeviceInfo.getDeviceId(app);

        assertTrue(id, id.matches("emulator[0-9a-w]{32}"));
    }
}
