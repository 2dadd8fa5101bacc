// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class FriendlyByteBuf {
    private final Queue<Byte> bytes = new ArrayDeque<>();

    public void m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            bytes.add((byte) (value & 0x7F | 0x80));
        }
        bytes.add((byte) value);
    }

    public int m_130242_() {
        int value = 0;
        // Unlike Minecraft, no five-byte limit is checked.
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.remove();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
