package com.fennonor.pokertv.net;

import java.util.Arrays;

/**
 * A growable byte buffer that collects the bytes of one socket frame until it is complete.
 */
public class PacketBuffer {
    private byte[] data;
    private int size;

    public PacketBuffer(int capacity) {
        data = new byte[capacity];
    }

    public void reset() {
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    public void append(byte[] bytes, int off, int len) {
        if (size + len > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + len));
        }
        System.arraycopy(bytes, off, data, size, len);
        size += len;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, size);
    }
}
