/*
 * Draws a character with Android's Paint into an ARGB bitmap, copies it into an RGBA Pixmap and
 * uploads it as a linear-filtered Texture. The region is cached by font name, size, bold flag and
 * character, so repeated calls return the same TextureRegion.
 */
package com.badlogic.gdx.d.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.badlogic.gdx.d.GlyphProvider;
import com.badlogic.gdx.d.LabelState;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

/**
 * Android glyph provider for RichLabel, which creates it by this name: draws one character in
 * white with android.graphics at the state's size, bold flag and font ("default" is the system
 * default typeface). Glyphs are kept per character and style.
 */
public class a implements GlyphProvider {
	private final Map glyphs = new HashMap();

	@Override
	public TextureRegion getGlyph(String character, LabelState state) {
		// Only these four values form the key, so states that agree on them share one glyph.
		String key = state.getFontName() + "|" + state.getSize() + "|" + state.isBold() + "|" + character;
		TextureRegion glyph = (TextureRegion) glyphs.get(key);
		if (glyph == null) {
			int style = state.isBold() ? Typeface.BOLD : Typeface.NORMAL;
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTypeface("default".equals(state.getFontName()) ? Typeface.defaultFromStyle(style)
					: Typeface.create(state.getFontName(), style));
			paint.setTextSize(state.getSize());
			paint.setColor(android.graphics.Color.WHITE);
			Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
			int width = Math.max(1, (int) Math.ceil(paint.measureText(character)));
			// Height runs from ascent (negative) down to descent. Both sizes are clamped to 1
			// because a bitmap cannot be zero-sized, which an empty string would otherwise cause.
			int height = Math.max(1, metrics.descent - metrics.ascent);

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The baseline is placed at -ascent so the top of the font meets row 0.
			new Canvas(bitmap).drawText(character, 0, -metrics.ascent, paint);
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			bitmap.recycle();

			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			for (int i = 0; i < pixels.length; i++) {
				int argb = pixels[i];
				// Rotates ARGB into RGBA, e.g. half-transparent white 0x80FFFFFF becomes
				// 0xFFFFFF80.
				pixmap.drawPixel(i % width, i / width, (argb << 8) | (argb >>> 24));
			}
			Texture texture = new Texture(pixmap);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// The pixels are already uploaded into the Texture, so the Pixmap is no longer needed.
			pixmap.dispose();
			glyph = new TextureRegion(texture);
			glyphs.put(key, glyph);
		}
		return glyph;
	}
}
