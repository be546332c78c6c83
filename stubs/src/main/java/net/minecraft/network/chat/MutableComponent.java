// Stand-in for the host (Minecraft): chat text that keeps the formatting given to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /**
     * Only records the format in a list, while the game merges it into the component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    public List<ChatFormatting> getFormatting() { return formatting; }

    @Override
    public String getString() { return translatable ? Language.get(text) : text; }

    @Override
    public String toString() { return getString(); }
}
