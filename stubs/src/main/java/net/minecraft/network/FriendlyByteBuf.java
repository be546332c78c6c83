// Stand-in for the host (Minecraft/Netty): a byte buffer written, then read in the same order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    /**
     * Holds 1024 bytes, while Netty's grows, and reads past the written data give zeros rather
     * than throwing.
     */
    private final ByteBuffer data = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeBoolean(boolean v) {
        data.put((byte) (v ? 1 : 0));
        return this;
    }

    public FriendlyByteBuf writeInt(int v) {
        data.putInt(v);
        return this;
    }

    public FriendlyByteBuf writeLong(long v) {
        data.putLong(v);
        return this;
    }

    public boolean readBoolean() { return data.get(readerIndex++) != 0; }

    public int readInt() {
        int v = data.getInt(readerIndex);
        readerIndex += 4;
        return v;
    }

    public long readLong() {
        long v = data.getLong(readerIndex);
        readerIndex += 8;
        return v;
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        return writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
}
