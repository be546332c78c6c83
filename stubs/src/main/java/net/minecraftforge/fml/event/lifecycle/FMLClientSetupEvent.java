// Stand-in for the host (Forge): client setup; enqueued work runs on the loader's thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
