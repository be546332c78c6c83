// Stand-in for the host (Minecraft): a three-row chest menu over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    private ChestMenu(int id, Container container) {
        super(id);
        this.container = container;
    }

    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) {
        // Rejects any size but 27; Minecraft rejects only smaller containers.
        if (container.m_6643_() != 27) throw new IllegalArgumentException("Container size 27 expected");
        return new ChestMenu(id, container);
    }

    public Container getContainer() { return container; }
}
