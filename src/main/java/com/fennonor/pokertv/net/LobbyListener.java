package com.fennonor.pokertv.net;

public interface LobbyListener {
    void onResult(String serverId, String name, int playerId, String playerName, String password);

    void onError(String errorMessage);
}
