package com.badlogic.gdx.d;

import com.badlogic.gdx.math.Rectangle;

/**
 * layoutText sets x, y from the cursor, width from the summed glyph widths and height from the
 * glyph height.
 */
public class TextRun extends Rectangle {
    String touch;
    final RichLabel owner;

    public TextRun(RichLabel label) {
        this.owner = label;
    }
}
