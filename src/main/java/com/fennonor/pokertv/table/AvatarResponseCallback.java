/*
 * Routes an avatar download's body to PlayerView.loadAvatar and ignores the response headers.
 */
package com.fennonor.pokertv.table;

import java.util.Map;

class AvatarResponseCallback implements ResponseCallback {
  final PlayerView view;

  AvatarResponseCallback(PlayerView view) {
    this.view = view;
  }

  @Override
  public void onResponse(byte[] data, Map headers) {
    view.loadAvatar(data);
  }
}
