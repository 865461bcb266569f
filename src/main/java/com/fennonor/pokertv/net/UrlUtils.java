/*
 * URL-encodes text with UTF-8 form encoding, so "a b&c" becomes "a+b%26c", and null or empty gives
 * "". GAME_TYPES is a fixed list of five names.
 */
package com.fennonor.pokertv.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    public static final String[] GAME_TYPES = {"holdem", "roulette", "slots", "videopoker", "blackjack"};

    public static String urlEncode(String value) {
        try {
            if (value != null && value.length() != 0) {
                return URLEncoder.encode(value, "UTF-8");
            } else {
                return "";
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
