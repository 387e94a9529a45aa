// Stand-in host (Minecraft): packet buffer that keeps the written values in order; a read of the wrong type fails.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    @SuppressWarnings("unchecked")
    private <T> T read() {
        return (T) values.remove();
    }

    /**
     * Keeps a string of any length, unlike Minecraft, which throws above 32767 characters.
     */
    public void writeUtf(String value) { values.add(value); }
    public String readUtf() { return read(); }
    public void writeInt(int value) { values.add(value); }
    public int readInt() { return read(); }
    public void writeDouble(double value) { values.add(value); }
    public double readDouble() { return read(); }
    public void writeBoolean(boolean value) { values.add(value); }
    public boolean readBoolean() { return read(); }
    public void writeUUID(UUID value) { values.add(value); }
    public UUID readUUID() { return read(); }
    public void writeBlockPos(BlockPos value) { values.add(value); }
    public BlockPos readBlockPos() { return read(); }
}
