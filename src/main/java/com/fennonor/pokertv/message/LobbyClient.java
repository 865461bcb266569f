package com.fennonor.pokertv.message;

import com.fennonor.pokertv.net.LobbyListener;
import com.fennonor.pokertv.net.RoomClient;
import com.fennonor.pokertv.net.StringUtils;

import java.util.List;
import java.util.Random;

public class LobbyClient implements LobbyListener {
  public static String host = "cm1.lobby.example";
  public static int port = 20020;
  private RoomClient roomClient;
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
      int index = new Random().nextInt(tmp.size() * 10);
      index = index % tmp.size();
      String serverAddress = (String) tmp.get(index);
      String[] token = StringUtils.splitOnChar(serverAddress, ':');
      host = token[0];
      port = Integer.parseInt(token[1]);
    }
  }

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  public void onError(String errorMessage) {
    roomClient.disconnect();
    if (listener != null) {
      listener.onResult(null);
    }
  }

  public void login(String type, String ver) {
    roomClient = new RoomClient(host, port, ver, type);
    roomClient.setClientId("1");
    roomClient.setVersion("1");
    roomClient.setListener(this);
  }

  public void onResult(String serverId, String name, int playerId, String url, String name2) {
    ServerConfig config = new ServerConfig(serverId, name, playerId, url);

    roomClient.disconnect();
    if (listener != null) {
      listener.onResult(config);
    }
  }

  public void loginPoker(String ver) {
    login("Poker", ver);
  }
}
