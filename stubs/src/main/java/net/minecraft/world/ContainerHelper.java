// Stand-in for the host (Minecraft): slot helpers and saving a stack list under "Items".
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).m_41619_() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.f_41583_;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    public static CompoundTag m_18973_(CompoundTag tag, List<ItemStack> items) {
        List<CompoundTag> saved = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            // Slot and Count are stored as ints, while the game stores both as bytes.
            entry.m_128405_("Slot", i);
            entry.m_128359_("id", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
            entry.m_128405_("Count", stack.m_41613_());
            if (stack.m_41783_() != null) entry.put("tag", stack.m_41783_().copy());
            saved.add(entry);
        }
        tag.put("Items", saved);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, List<ItemStack> items) {
        if (!(tag.get("Items") instanceof List<?> saved)) return;
        for (Object o : saved) {
            CompoundTag entry = (CompoundTag) o;
            // Reads Slot as an int, while the game reads a byte and masks it to 0 to 255.
            int slot = entry.m_128451_("Slot");
            if (slot < 0 || slot >= items.size()) continue;
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.m_128461_("id"))), entry.m_128451_("Count"));
            if (entry.get("tag") instanceof CompoundTag t) stack.setTag(t.copy());
            items.set(slot, stack);
        }
    }
}
