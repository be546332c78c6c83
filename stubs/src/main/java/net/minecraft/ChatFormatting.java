// Stand-in for the host (Minecraft): text formatting codes.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GOLD, RED, GREEN, YELLOW, DARK_RED, GRAY
}
