/*
 * Picks a lobby server address and looks up a game server through a ServerLookupClient, reporting
 * the result to one Callback. pickServer may replace the static host and port that requestServer
 * then uses. The lookup reports back through onResult or onError, each of which disconnects the
 * lookup client. The callback receives a ServerConfig on success or null on error.
 */
package com.fennonor.pokertv.message;

import com.fennonor.pokertv.net.LobbyListener;
import com.fennonor.pokertv.net.ServerLookupClient;
import com.fennonor.pokertv.net.StringUtils;

import java.util.List;
import java.util.Random;

public class LobbyClient implements LobbyListener {
  /**
   * Static, so pickServer changes the address for every instance.
   */
  public static String host = "cm1.lobby.example";
  public static int port = 20020;
  private ServerLookupClient lookupClient;
  private List servers;
  private Callback listener;

  public LobbyClient(List servers) {
    this.servers = servers;
  }

  public void pickServer() {
    List tmp = servers;
    if (tmp != null && tmp.size() == 0) {
    }
    if (tmp != null && tmp.size() > 0) {
      // For example, with three servers, nextInt(30) returning 17 gives 17 % 3 = 2, the third
      // entry.
      int index = new Random().nextInt(tmp.size() * 10);
      index = index % tmp.size();
      String serverAddress = (String) tmp.get(index);
      // Each entry must be "host:port", or parsing the port fails.
      String[] parts = StringUtils.splitOnChar(serverAddress, ':');
      host = parts[0];
      port = Integer.parseInt(parts[1]);
    }
  }

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  public void onError(String resource) {
    lookupClient.disconnect();
    if (listener != null) {
      listener.onResult(null);
    }
  }

  /**
   * Must be called before onResult or onError, which both use lookupClient.
   */
  public void requestServer(String endpoint, String resource) {
    lookupClient = new ServerLookupClient(host, port, resource, endpoint);
    lookupClient.setClientId("1");
    lookupClient.setVersion("1");
    lookupClient.setListener(this);
  }

  /**
   * The extra value is not used.
   */
  public void onResult(String host, String name, int port, String url, String extra) {
    ServerConfig config = new ServerConfig(host, name, port, url);

    lookupClient.disconnect();
    if (listener != null) {
      listener.onResult(config);
    }
  }

  public void requestPokerServer(String resource) {
    requestServer("Poker", resource);
  }
}
