// Stand-in for the host (Minecraft): a plain 27-slot container entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    /**
     * Nothing writes the slots into the tag from save or reads them back through m_142466_ in this
     * stub, unlike Minecraft, whose chest stores its items in the tag.
     */
    static final BlockEntityType<ChestBlockEntity> TYPE = BlockEntityType.vanilla("chest", ChestBlockEntity::new);
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        this(TYPE, pos, state);
    }

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected Component m_6820_() { return Component.m_237115_("container.chest"); }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) { return ChestMenu.m_39237_(id, inventory, this); }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }

    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int amount) { return items.get(slot).split(amount); }

    @Override
    public ItemStack m_8016_(int slot) { return items.set(slot, ItemStack.f_41583_); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    @Override
    public void m_6211_() { items.clear(); }

    /**
     * Always true here; Minecraft checks the player's distance from the chest.
     */
    @Override
    public boolean m_6542_(Player player) { return true; }
}
