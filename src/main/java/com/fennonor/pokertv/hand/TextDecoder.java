/*
 * Transforms a string at byte level. Its UTF-8 bytes are swapped in adjacent pairs, then the
 * nibbles of every third byte are exchanged. The result goes through ByteDecoder and becomes a
 * String in the platform charset. Any exception returns an empty string.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.net.ByteDecoder;

public class TextDecoder {
    public static String decode(final String encodedData) {
        String act = "";

        try {
            byte[] data = encodedData.getBytes("utf-8");

            // swap each pair of adjacent bytes
            for (int i = 0; i < data.length - 1; i += 2) {
                byte temp = data[i];
                data[i] = data[i + 1];
                data[i + 1] = temp;
            }

            // swap the two nibbles of every third byte
            for (int i = 0; i < data.length; i += 3) {
                int b = (byte) data[i];
                byte by = (byte) b;
                byte gr = (byte) (b >> 4);
                byte ir = (byte) (b << 4);

                // Runs on the already swapped array at indices 0, 3, 6 and so on; for example,
                // 0x3A becomes 0xA3.
                byte rr = (byte) (ir | (gr & 0x0f));

                byte flag = (byte) (by & 0x80);

                byte sr = (byte) (rr | (flag == -128 ? 8 : 0));

                data[i] = sr;
            }

            ByteDecoder bt = new ByteDecoder();
            act = new String(bt.decode(data));

        } catch (Exception e) {
        }

        return act;
    }
}
