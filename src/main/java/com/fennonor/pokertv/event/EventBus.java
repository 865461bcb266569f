/*
 * A shared bus whose post methods wrap a type and optional payload in a DataEvent. Delivery is
 * queued with Gdx.app.postRunnable, so listeners run later on the libGDX render thread and not
 * inside post. dispatchEvent therefore returns true before any listener has run.
 */
package com.fennonor.pokertv.event;

import com.badlogic.gdx.Gdx;

public class EventBus extends BaseEventBus {
    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }

    public EventBus() {
    }

    public void post(String type) {
        post(type, null);
    }

    public void post(String type, Object data) {
        DataEvent event = new DataEvent(type);
        event.data = data;
        dispatchEvent(event);
    }

    @Override
    protected void dispatch(final EventListener[] eventListeners, final EventData event) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                EventBus.super.dispatch(eventListeners, event);
            }
        });
    }
}
