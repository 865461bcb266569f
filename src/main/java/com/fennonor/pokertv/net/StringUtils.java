/*
 * Null-tolerant string helpers: blank checks, null-aware equality, and splitting on one character
 * or on a set of characters with empty tokens dropped. The splitters return null for null input
 * and the shared EMPTY array for empty input.
 */
package com.fennonor.pokertv.net;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Zero-length, so one shared instance can be returned to every caller.
     */
    public static final String[] EMPTY = new String[0];

    public static boolean isBlank(String str) {
        int strLen;
        // Null and empty count as blank; otherwise every character must pass
        // Character.isWhitespace, so " \t" is blank and " a" is not.
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ( (Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsSafe(String first, String second) {
        // Two nulls are equal; a null and a non-null string are not.
        if (first == null) {
            return second == null;
        } else {
            return first.equals(second);
        }
    }

    public static String[] splitOnChar(String str, char separatorChar) {
        // Empty tokens are dropped: "a||b|" gives a and b, and "|" gives an empty array.
        return splitOnCharWithEmpty(str, separatorChar, false);
    }

    private static String[] splitOnCharWithEmpty(String str, char separatorChar, boolean addEmpty) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            return EMPTY;
        }
        List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        boolean match = false;
        boolean lastMatch = false;
        while (i < len) {
            if (str.charAt(i) == separatorChar) {
                // With addEmpty false, a separator adds a token only if characters came before it.
                // With addEmpty true, "a||b|" gives a, "", b and, through lastMatch at the end, a
                // trailing "".
                if (match || addEmpty) {
                    list.add(str.substring(start, i));
                    match = false;
                    lastMatch = true;
                }
                start = ++i;
                continue;
            }
            lastMatch = false;
            match = true;
            i++;
        }
        // Adds the text after the last separator; without addEmpty, a trailing separator leaves
        // match false and nothing is added.
        if (match || (addEmpty && lastMatch)) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Null separators split on whitespace, a single separator takes a one-character path, and a
     * longer string splits on any of its characters.
     */
    private static String[] splitOnAnyLimit(String str, String separators, int max, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            return EMPTY;
        }
        List<String> list = new ArrayList<String>();
        int sizePlus1 = 1;
        int i = 0, start = 0;
        boolean match = false;
        boolean lastMatch = false;
        if (separators == null) {
            while (i < len) {
                if (Character.isWhitespace(str.charAt(i))) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        // max caps the token count: on reaching it, i jumps to len so the last
                        // token takes the rest. For "a b c" with max 2 the result is a and "b c".
                        // With -1 this test never matches, so there is no cap.
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else if (separators.length() == 1) {
            char sep = separators.charAt(0);
            while (i < len) {
                if (str.charAt(i) == sep) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else {
            while (i < len) {
                if (separators.indexOf(str.charAt(i)) >= 0) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        }
        // preserveAllTokens plays the role of addEmpty, keeping empty tokens and a trailing empty
        // one.
        if (match || (preserveAllTokens && lastMatch)) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String[] splitOnAny(String str, String separators) {
        // Unlimited, with empty tokens dropped: "a, b" with separators ", " gives a and b.
        return splitOnAnyLimit(str, separators, -1, false);
    }
}
