// Stand-in for the host (Minecraft): a count of one item with an optional tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }

    public boolean m_41614_() { return !m_41619_() && item.getFoodProperties() != null; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41774_(int amount) { count -= amount; }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.m_41764_(Math.min(amount, count));
        m_41774_(part.count);
        return part;
    }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setTag(CompoundTag tag) { this.tag = tag; }

    /**
     * Ignores any custom display name in the tag, which Minecraft's would return instead.
     */
    public MutableComponent m_41786_() { return Component.m_237115_(m_41720_().getDescriptionId()); }

    public boolean m_204117_(TagKey<Item> tagKey) { return BuiltInRegistries.f_257033_.isInTag(tagKey, m_41720_()); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    public static boolean sameItemAndTag(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && java.util.Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag); }
}
