package com.fennonor.pokertv.message;

/**
 * The game server address that the lobby text protocol hands back: host, name, port and the
 * server's web address.
 */
public class ServerConfig {
  public String host;
  public String name;
  public int port;
  public String url;

  public ServerConfig(String host, String name, int port, String url) {
    this.host = host;
    this.name = name;
    this.port = port;
    this.url = url;
  }
}
