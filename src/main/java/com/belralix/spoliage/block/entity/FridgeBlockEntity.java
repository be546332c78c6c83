/*
 * Backs a 27-slot storage block. Its items live in one NonNullList that the container overrides
 * read and write. The menu is a ChestMenu built over this same container. The list is written to
 * and read from the block's tag through ContainerHelper. Slot changes made through m_7407_,
 * m_6836_ and m_6211_ call m_6596_ so the change is recorded. drops() spawns each non-empty stack
 * as an item entity at the block's position.
 */
package com.belralix.spoliage.block.entity;

import com.belralix.spoliage.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FridgeBlockEntity extends BaseContainerBlockEntity {
    /**
     * The 27 here must agree with m_6643_, which the reload in m_142466_ uses to size the fresh
     * list.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public FridgeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.FRIDGE_BE.get(), pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.spoliage.fridge");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39237_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        return 27;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = ContainerHelper.m_18969_(items, slot, amount);
        // m_6596_ is called only when the returned stack passes the emptiness check, so a call
        // that moves nothing does not record a change.
        if (!stack.m_41619_()) { m_6596_(); }
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored first and trimmed afterwards. Because it is the same object, the
        // trim also changes the stored entry.
        if (stack.m_41613_() > m_6893_()) { stack.m_41764_(m_6893_()); }
        m_6596_();
    }

    @Override
    public void m_6211_() { items.clear(); m_6596_(); }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A fresh list is built before reading, so any slot absent from the tag ends up holding
        // the empty stack instead of its previous contents.
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public boolean m_6542_(Player player) {
        // Use is allowed only while this exact entity is still the one at its position and the
        // player's measure to the block centre (+0.5 on each axis) is at most 64.
        return f_58857_.m_7702_(f_58858_) == this &&
                player.m_20275_(f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64;
    }

    public void drops() {
        // The list is not cleared here, so the stored stacks remain in the container after they
        // are spawned.
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                f_58857_.m_7967_(new ItemEntity(
                        f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(),
                        f_58858_.m_123343_(), stack));
            }
        }
    }
}
