// Stand-in for the host (Minecraft): an open menu, with the stack carried on its cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public ItemStack m_142621_() { return carried; }

    public void setCarried(ItemStack carried) { this.carried = carried; }
}
