// Stand-in for the host (Minecraft): the client's font.
package net.minecraft.client.gui;

public class Font {
}
