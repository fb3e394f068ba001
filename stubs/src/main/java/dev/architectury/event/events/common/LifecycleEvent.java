// Stand-in for Architectury's server lifecycle events.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import java.util.function.Consumer;

public interface LifecycleEvent {
    Event<Consumer<Object>> SERVER_STARTED = new Event<>();
    Event<Consumer<Object>> SERVER_STOPPED = new Event<>();
}
