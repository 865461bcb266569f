/*
 * Parses six-digit hex color strings, with or without a leading '#', into libGDX Color channels.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils {
  public static Color setHex(Color color, String hex) {
    int offset;
    if (hex.startsWith("#"))
      offset = 1;
    else
      offset = 0;
    try {
      int r = Integer.parseInt(hex.substring(0 + offset, 2 + offset), 16);
      int g = Integer.parseInt(hex.substring(2 + offset, 4 + offset), 16);
      int b = Integer.parseInt(hex.substring(4 + offset, 6 + offset), 16);
      // Each byte is scaled by 0.00390625 and alpha is kept, so "#ff8000" gives r 0.99609375, g
      // 0.5 and b 0. Characters after the sixth digit are never read, and a string too short
      // throws StringIndexOutOfBoundsException, which the catch does not wrap.
      color.set(r * 0.00390625F, g * 0.00390625F, b * 0.00390625F, color.a);
      return color;
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Invalid color hex string " + hex, e);
    }
  }

  public static Color parseHex(String hex) {
    return setHex(new Color(1.0F, 1.0F, 1.0F, 1.0F), hex);
  }
}
