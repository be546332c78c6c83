// Stand-in for the host (Minecraft): an entity's random numbers; a test can seed it.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public double m_188500_() { return nextDouble(); }

    public float m_188501_() { return nextFloat(); }
}
