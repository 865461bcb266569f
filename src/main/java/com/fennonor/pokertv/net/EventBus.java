/*
 * Contract for registering, clearing and listing subscriber objects per event name.
 */
package com.fennonor.pokertv.net;

import java.util.List;

public interface EventBus {

    public void subscribe(String name, Object target);

    public void clear(String name);

    public List getSubscribers(String name);
}
