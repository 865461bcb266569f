/*
 * An event that carries one arbitrary payload object, which EventBus.post sets.
 */
package com.fennonor.pokertv.event;

public class DataEvent extends EventData {
    public Object data;

    public DataEvent(String type) {
        super(type);
    }

}
