/*
 * Keeps a list of Subscription objects for each event name in a ConcurrentHashMap. The map handles
 * concurrent keys, and each list is guarded by synchronizing on the list itself. subscribe ignores
 * null targets and adds each target at most once per name, comparing by identity. getSubscribers
 * copies the targets out under the lock, so callers iterate their own list.
 */
package com.fennonor.pokertv.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class EventBusImpl implements EventBus {

    private ConcurrentHashMap subscribers;

    public EventBusImpl() {
        subscribers = new ConcurrentHashMap();
    }

    @Override
    public void clear(String name) {
        // Empties the list but keeps the key, so later subscribes reuse the same list.
        if (subscribers.containsKey(name)) {
            ArrayList subscriptions = (ArrayList) subscribers.get(name);
            synchronized (subscriptions) {
                subscriptions.clear();
            }
        }
    }

    @Override
    public void subscribe(String name, Object target) {
        if (target != null) {
            if (!subscribers.containsKey(name)) {
                // If two threads race past the check, putIfAbsent keeps the first list, so both
                // then lock and fill the same list.
                subscribers.putIfAbsent(name, new ArrayList());
            }

            ArrayList subscriptions = (ArrayList) subscribers.get(name);
            synchronized (subscriptions) {
                Iterator iterator = subscriptions.iterator();

                Subscription subscription = null;
                while (iterator.hasNext()) {
                    subscription = (Subscription) iterator.next();
                    // The same target is registered only once per name.
                    if (subscription.target == target) {
                        return;
                    }

                }
                subscriptions.add(new Subscription(this, target));

            }
        }
    }

    @Override
    public List getSubscribers(String name) {
        // An unknown name gives an empty list, never null.
        ArrayList subscriptions = (ArrayList) subscribers.get(name);
        List targets = new ArrayList();
        if (subscriptions != null) {
            synchronized (subscriptions) {
                Iterator iterator = subscriptions.iterator();
                while (iterator.hasNext()) {
                    Subscription subscription = (Subscription) iterator.next();
                    if (subscription.target != null) {
                        targets.add(subscription.target);
                    }
                }
            }
        }
        return targets;
    }


}
