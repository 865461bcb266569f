/*
 * An interface with no methods, used only as the type of an event's source.
 */
package com.fennonor.pokertv.event;

public interface EventDispatcher {
}
