package com.fennonor.pokertv.net;

/**
 * Last step of TextDecoder, whose only caller turns an image URL into a disk-cache file name. It
 * undoes no hiding: it writes each byte as two lower-case hex digits, so every input gives its own
 * text that is safe as a file name, also on case-insensitive storage.
 */
public class ByteDecoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public byte[] decode(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = (byte) HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = (byte) HEX[data[i] & 0x0f];
        }
        return out;
    }
}
