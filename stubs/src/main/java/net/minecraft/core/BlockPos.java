// Stand-in for the host (Minecraft): a block position, equal by its coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }

    public int m_123342_() { return y; }

    public int m_123343_() { return z; }

    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
}
