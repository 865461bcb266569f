package com.fennonor.pokertv.net;

import java.nio.charset.StandardCharsets;

/**
 * Body codec of the game socket: each body byte is XORed with the key's bytes in turn, so encode
 * and decode are the same transform. The server's key is scrubbed: DEFAULT_KEY is the placeholder
 * that ApiClient also sets as key before each connect.
 */
public class CharsetCodec {
    public static final String DEFAULT_KEY = "SOCKET_KEY_PLACEHOLDER";
    public static String key = DEFAULT_KEY;

    /**
     * A null or empty key leaves the bytes as they are.
     */
    public static byte[] decode(byte[] data, String key) {
        if (data == null || key == null || key.length() == 0) {
            return data;
        }
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }

    public static byte[] encode(byte[] data, String key) {
        return decode(data, key);
    }
}
