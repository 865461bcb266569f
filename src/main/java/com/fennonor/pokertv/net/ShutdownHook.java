/*
 * Registered by ApiClient's constructor to disconnect its socket when the JVM shuts down.
 */
package com.fennonor.pokertv.net;

class ShutdownHook implements Runnable {
  final ApiClient apiClient;

  ShutdownHook(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public void run() {
    apiClient.socket.disconnect();
  }
}
