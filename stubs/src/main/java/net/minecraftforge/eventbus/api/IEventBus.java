// Stand-in for the host (Forge): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class hooks its static listeners, an object its instance listeners; the same target is hooked once. */
    void register(Object target);

    /** Calls every listener whose parameter type the event is, and says whether the event was cancelled. */
    boolean post(Event event);
}
