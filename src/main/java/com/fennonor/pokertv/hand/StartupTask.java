package com.fennonor.pokertv.hand;

final class StartupTask implements Runnable {
    @Override
    public void run() {

        // showLobby only queues ShowLobbyTask, so GameUtils.initProducts runs before it.
        UiHelper.showLobby();

        GameUtils.initProducts();
    }
}
