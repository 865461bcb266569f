package com.fennonor.pokertv.event;

/**
 * BaseEventBus.dispatch ignores the boolean that onEvent returns.
 */
public interface EventListener {
    /**
     * Implement this method for handling event data
     *
     * @param event {@link EventData} which contains details about the event
     */
    boolean onEvent(EventData event);
}
