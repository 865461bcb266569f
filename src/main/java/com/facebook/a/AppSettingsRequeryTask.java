/*
 * Gathers the distinct application IDs from the AccessTokenAppIdPair keys of a_2.d_3 while holding
 * the a_2.i_3 lock. It then calls ax.a with each ID and true once the lock is released.
 */
package com.facebook.a;

import com.facebook.b.ax;

import java.util.HashSet;
import java.util.Set;

final class AppSettingsRequeryTask implements Runnable {
    @Override
    public void run() {
        Set<String> applicationIds = new HashSet<>();
        // The set drops duplicates, so an ID shared by several pairs is passed to ax.a once.
        synchronized (a_2.i_3) {
            for (AccessTokenAppIdPair key : a_2.d_3.keySet()) {
                applicationIds.add(key.getApplicationId());
            }
        }
        for (String applicationId : applicationIds) {
            ax.a(applicationId, true);
        }
    }
}
