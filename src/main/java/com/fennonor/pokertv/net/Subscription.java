/*
 * Holds one target registered with an EventBusImpl, along with its owning registry and creation
 * time.
 */
package com.fennonor.pokertv.net;

class Subscription {
    final EventBusImpl registry;

    Object target;
    private long createdAt;

    public Subscription(EventBusImpl registry, Object target) {
        this.registry = registry;
        this.target = target;
        this.createdAt = System.currentTimeMillis();
    }

}
