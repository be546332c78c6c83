// Stand-in for the host (Minecraft): an open menu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
