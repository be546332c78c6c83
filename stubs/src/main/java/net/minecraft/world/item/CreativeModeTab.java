// Stand-in for the host (Minecraft): a creative tab; the host lists its items by running its generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) {
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** There is no creative screen here, so the title and the icon are not kept. */
    public static class Builder {
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) { return this; }

        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(generator); }
    }
}
