// Stand-in for the host (Minecraft): the behaviour base of blocks, with their properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public float strength;
        public boolean requiresCorrectTool;

        public static Properties of() { return new Properties(); }

        /**
         * Only strength and requiresCorrectTool are copied here; Minecraft's copy takes every
         * property of the block.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.strength = block.properties.strength;
            copy.requiresCorrectTool = block.properties.requiresCorrectTool;
            return copy;
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }
    }
}
