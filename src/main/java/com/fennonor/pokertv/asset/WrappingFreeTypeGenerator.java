package com.fennonor.pokertv.asset;

/**
 * Hooks LineBreaker into the font generator's wrap-point lookup.
 */
class WrappingFreeTypeGenerator extends com.badlogic.gdx.graphics.g2d.freetype.d {
	@SuppressWarnings("unused")
	final GdxAssetService owner;

	WrappingFreeTypeGenerator(GdxAssetService owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int a(com.badlogic.gdx.utils.a_2 glyphs, int end) {
		return LineBreaker.findBreakIndex(glyphs, end);
	}
}
