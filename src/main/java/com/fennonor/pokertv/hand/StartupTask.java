package com.fennonor.pokertv.hand;

final class StartupTask implements Runnable {
    @Override
    public void run() {

        // flushRequests only queues QueueFlushTask, so GameUtils.initProducts runs before it.
        UiHelper.flushRequests();

        GameUtils.initProducts();
    }
}
