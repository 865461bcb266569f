/*
 * Maps each event type string to an ordered list of listeners and delivers events to them.
 * subscribe and unsubscribe change the lists under one lock. dispatchEvent copies the current list
 * into an array under that lock and calls dispatch outside it, so listeners can subscribe or
 * unsubscribe while being notified. Subclasses can override dispatch to change where listeners
 * run.
 */
package com.fennonor.pokertv.event;

import java.util.ArrayList;
import java.util.Hashtable;

public class BaseEventBus implements EventDispatcher {
    private final Object lock = new Object();
    private Hashtable listeners = new Hashtable();
    /**
     * Written into every delivered event as its sender.
     */
    private EventDispatcher source = this;

    protected BaseEventBus() {

    }

    /**
     * A list is created for a type on its first subscriber; a listener already subscribed to that
     * type is not added again.
     */
    public void subscribe(String type, EventListener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener can't be null");
        }
        synchronized (lock) {
            ArrayList<EventListener> eventListeners = (ArrayList<EventListener>) listeners.get(type);
            if (eventListeners == null) {
                eventListeners = new ArrayList<EventListener>();
                eventListeners.add(listener);
                listeners.put(type, eventListeners);
            } else if (!eventListeners.contains(listener)) {
                eventListeners.add(listener);
            }
        }
    }

    protected void dispatch(EventListener[] eventListeners, EventData event) {
        // Listeners run in subscription order, and their return values are ignored. An exception
        // thrown by one stops the rest.
        for (int i = 0; i < eventListeners.length; i++) {
            EventListener listener = eventListeners[i];
            listener.onEvent(event);
        }
    }

    public boolean dispatchEvent(EventData event) {
        // A type with no entry returns false before the event is touched, so source is left unset.
        if (!listeners.containsKey(event.getType())) {
            return false;
        }

        event.source = source;

        // For multi thread, avoid changing list when dispatching
        EventListener[] eventListeners = null;
        synchronized (lock) {
            ArrayList<EventListener> registered = (ArrayList<EventListener>) listeners.get(event.getType());
            if (registered != null && registered.size() > 0) {
                eventListeners = new EventListener[registered.size()];
                registered.toArray(eventListeners);
            }

            if (eventListeners == null) {
                return false;
            }
        }
        dispatch(eventListeners, event);
        return true;
    }

    public boolean unsubscribe(String eventType, EventListener listener) {
        boolean result = false;
        synchronized (lock) {
            ArrayList<EventListener> eventListeners = (ArrayList<EventListener>) listeners.get(eventType);
            if (eventListeners == null) {
                return result;
            } else {
                result = eventListeners.remove(listener);
                // An emptied list is dropped, so dispatchEvent's early containsKey check fails for
                // that type.
                if (eventListeners.size() == 0) {
                    listeners.remove(eventType);
                }
            }
        }
        return result;
    }
}
