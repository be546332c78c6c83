// Stand-in for the host (Minecraft): no renderer; each draw call is recorded as a line a test can read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add("text \"" + text + "\" at " + x + "," + y + " colour " + Integer.toHexString(color));
        return x + text.length() * 6;
    }
}
