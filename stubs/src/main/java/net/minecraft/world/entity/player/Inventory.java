// Stand-in for the host (Minecraft): 36 main slots, 4 armour slots and the offhand, as one container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, armor, f_35976_);

    @Override
    public int m_6643_() { return 41; }

    @Override
    public boolean m_7983_() {
        return compartments.stream().allMatch(c -> c.stream().allMatch(ItemStack::m_41619_));
    }

    private NonNullList<ItemStack> compartment(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? armor : f_35976_;
    }

    private static int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override
    public ItemStack m_8020_(int slot) { return compartment(slot).get(index(slot)); }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.split(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) { return compartment(slot).set(index(slot), ItemStack.f_41583_); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { compartment(slot).set(index(slot), stack); }

    /**
     * Always true; Minecraft refuses a removed player or one over 8 blocks away.
     */
    @Override
    public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() { compartments.forEach(List::clear); }

    /** Adds to matching stacks first, then to empty main slots; false when not all of it fits. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 0 && !slot.m_41619_() && ItemStack.sameItemAndTag(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && slot.m_41619_()) {
                    f_35974_.set(i, stack.split(Math.min(stack.m_41613_(), stack.getMaxStackSize())));
                }
            }
        }
        return stack.m_41619_();
    }
}
