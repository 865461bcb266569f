/*
 * Receives the server chosen by findServer; a null config stops the flow with no callback,
 * otherwise the config is stored before startGame, which reads its host and port.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ServerConfig;

class SessionInitCallback implements Callback<ServerConfig> {
  final ApiClient client;
  final Runnable runnable;

  SessionInitCallback(ApiClient client, Runnable runnable) {
    this.client = client;
    this.runnable = runnable;
  }

  @Override
  public void onResult(ServerConfig serverConfig) {
    if (serverConfig != null) {
      client.serverConfig = serverConfig;
      client.startGame(runnable);
    }
  }
}
