// Stand-in for the host (Minecraft): a player with an inventory, an open menu, food and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    public boolean creative;
    public final List<Component> messages = new ArrayList<>();
    private int menuCounter;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_21205_() { return inventory.f_35974_.get(inventory.f_35977_); }

    @Override
    public ItemStack m_21206_() { return inventory.f_35976_.get(0); }

    public boolean m_7500_() { return creative; }

    public void m_213846_(Component message) { messages.add(message); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        // Spawns at the feet, even when empty; Minecraft returns null for an empty stack, else
        // spawns near eye height.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public FoodData m_36324_() { return foodData; }

    public void m_5893_(MenuProvider provider) {
        // Ids grow without bound; a server player's cycle from 1 to 100.
        f_36096_ = provider.m_7208_(++menuCounter, inventory, this);
    }
}
