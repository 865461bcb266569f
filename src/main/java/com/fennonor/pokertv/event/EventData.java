/*
 * A base event holding a type string and the dispatcher that sent it.
 */
package com.fennonor.pokertv.event;

public class EventData {
    protected String type;
    EventDispatcher source;

    public EventData(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
