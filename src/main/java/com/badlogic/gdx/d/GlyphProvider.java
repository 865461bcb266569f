package com.badlogic.gdx.d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface GlyphProvider {

    /**
     * Called once per character with the label's current state. The glyph's region width and
     * height are multiplied by the label's scale.
     */
    TextureRegion getGlyph(String character, LabelState state);

}
