// Stand-in for Architectury's client lifecycle events.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import java.util.function.Consumer;

public interface ClientLifecycleEvent {
    /**
     * Architectury types these with its own listener interfaces.
     */
    Event<Consumer<Object>> CLIENT_STARTED = new Event<>();
    Event<Consumer<Object>> CLIENT_STOPPING = new Event<>();
}
