// Stand-in for the host (Forge): the base of every event; any event can be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public void setCanceled(boolean canceled) { this.canceled = canceled; }

    public boolean isCanceled() { return canceled; }
}
