/*
 * Builds a byte message by appending big-endian ints, single bytes and length-prefixed strings,
 * then optionally putting the total length in front. Each append allocates a new array larger by
 * the bytes written and copies the old contents across, so buffer holds exactly what was written.
 * The static readInt and writeInt convert between an int and four bytes at a given offset.
 */
package com.fennonor.pokertv.net;

public class ByteWriter {

    private byte[] buffer;
    private int position;

    public ByteWriter() {
        this.buffer = new byte[0];
        this.position = 0;
    }

    public static int readInt(byte[] array, int offset) {
        // Masking with 0xFF stops sign extension; without it byte 0xFF becomes -1 and sets every
        // higher bit. Bytes 0,0,1,2 give 258.
        return ( (array[offset + 0] & 0xFF) << 24) | ( (array[offset + 1] & 0xFF) << 16) | ( (array[offset + 2] & 0xFF) << 8) | ( (array[offset + 3] & 0xFF) << 0);
    }

    /**
     * The high byte goes first, and each byte cast keeps the low eight bits of its shift, so 258
     * becomes 0,0,1,2.
     */
    public static void writeInt(byte[] array, int value, int offset) {
        array[offset + 0] = (byte) (value >> 24);
        array[offset + 1] = (byte) (value >> 16);
        array[offset + 2] = (byte) (value >> 8);
        array[offset + 3] = (byte) (value >> 0);
    }

    public static byte[] toBytes(String value) {
        byte[] encoded = null;
        try {
            encoded = value.getBytes();
        } catch (Exception ex) {
        }
        return encoded;
    }

    public void writeByte(byte value) {
        byte[] target = new byte[buffer.length + 1];
        byte[] source = new byte[] {
            value};
        System.arraycopy(buffer, 0, target, 0, buffer.length);
        System.arraycopy(source, 0, target, buffer.length, 1);
        buffer = target;
    }

    public void writeInt(int value) {
        byte[] source = new byte[4];
        writeInt(source, value, 0);
        byte[] target = new byte[buffer.length + 4];
        System.arraycopy(buffer, 0, target, 0, buffer.length);
        System.arraycopy(source, 0, target, buffer.length, source.length);
        buffer = target;
    }

    public byte[] toByteArray() {
        // Returns the internal array itself, not a copy.
        return buffer;
    }

    /**
     * The prefix counts only the bytes already written: a 10-byte buffer gets 0,0,0,10 in front
     * and becomes 14 bytes.
     */
    public void prependLength() {
        byte[] source = new byte[4];
        writeInt(source, buffer.length, 0);
        byte[] target = new byte[buffer.length + 4];
        System.arraycopy(source, 0, target, 0, source.length);
        System.arraycopy(buffer, 0, target, 4, buffer.length);
        buffer = target;
    }

    public void writeString(String s) {
        // A null string writes nothing, not even a length.
        if (s != null) {
            byte[] data = toBytes(s);
            writeInt(data.length);
            byte[] target = new byte[buffer.length + data.length];
            System.arraycopy(buffer, 0, target, 0, buffer.length);
            System.arraycopy(data, 0, target, buffer.length, data.length);
            buffer = target;
        }
    }
}
