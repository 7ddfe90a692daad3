package events;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registry of event subscribers: screens register while alive and unregister when destroyed.
 */
public class EventHelper {

    private static final Set<Object> subscribers = new LinkedHashSet<Object>();

    public static synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public static synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
