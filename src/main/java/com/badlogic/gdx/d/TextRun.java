package com.badlogic.gdx.d;

import com.badlogic.gdx.math.Rectangle;

/**
 * layoutText sets d, e from the cursor, f from the summed glyph widths and g from the glyph
 * height.
 */
public class TextRun extends Rectangle {
    String touch;
    final RichLabel owner;

    public TextRun(RichLabel label) {
        this.owner = label;
    }
}
