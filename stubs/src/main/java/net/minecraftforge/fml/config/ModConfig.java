// Stand-in for the host (Forge): config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
