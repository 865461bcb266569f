package com.fennonor.pokertv.asset;

/**
 * Hooks LineBreaker into the font generator's wrap-point lookup.
 */
class LineBreakingFontData extends com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData {
	@SuppressWarnings("unused")
	final GdxAssetService owner;

	LineBreakingFontData(GdxAssetService owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getWrapIndex(com.badlogic.gdx.utils.Array glyphs, int end) {
		// libGDX 1.11 passes the index after the glyph that did not fit; the breaker takes that glyph.
		return LineBreaker.findBreakIndex(glyphs, end - 1);
	}
}
