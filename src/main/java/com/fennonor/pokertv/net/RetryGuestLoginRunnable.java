/*
 * Runnable that repeats a guest login using the guest id, device name and callback captured at
 * construction.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

class RetryGuestLoginRunnable implements Runnable {
  final ApiClient client;
  final String guestId, deviceName;
  final Callback callback;

  RetryGuestLoginRunnable(ApiClient client, String guestId, String deviceName,
                        Callback callback) {
    this.client = client;
    this.guestId = guestId;
    this.deviceName = deviceName;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Each run starts a fresh loginAsGuest call with the same stored values.
    this.client.loginAsGuest(this.guestId, this.deviceName, this.callback);
  }
}
