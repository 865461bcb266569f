/*
 * Draws a character with java.awt into an ARGB image, copies it into an RGBA Pixmap and uploads it
 * as a linear-filtered Texture. The region is cached by font name, size, bold flag and character,
 * so repeated calls return the same TextureRegion.
 */
package com.badlogic.gdx.font.desktop;

import com.badlogic.gdx.d.GlyphProvider;
import com.badlogic.gdx.d.LabelState;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Desktop glyph provider for RichLabel, which creates it by name: draws one character in white
 * with java.awt at the state's size, bold flag and font ("default" is the logical SansSerif font).
 * Glyphs are kept per character and style.
 */
public class DesktopTextLabel implements GlyphProvider {
	private final Map glyphs = new HashMap();

	@Override
	public TextureRegion getGlyph(String character, LabelState state) {
		String key = state.getFontName() + "|" + state.getSize() + "|" + state.isBold() + "|" + character;
		TextureRegion glyph = (TextureRegion) glyphs.get(key);
		if (glyph == null) {
			String name = "default".equals(state.getFontName()) ? Font.SANS_SERIF : state.getFontName();
			Font font = new Font(name, state.isBold() ? Font.BOLD : Font.PLAIN, state.getSize());
			// A throwaway 1x1 image only supplies a Graphics2D for measuring, since the glyph's
			// own size is not known yet.
			Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
			FontMetrics metrics = g.getFontMetrics(font);
			g.dispose();
			// Both sizes are clamped to 1 because a BufferedImage cannot be zero-sized; an empty
			// string would otherwise give width 0.
			int width = Math.max(1, metrics.stringWidth(character));
			int height = Math.max(1, metrics.getAscent() + metrics.getDescent());

			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(font);
			g.setColor(java.awt.Color.WHITE);
			// y is the baseline, so drawing at ascent puts the top of the font on row 0.
			g.drawString(character, 0, metrics.getAscent());
			g.dispose();

			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int argb = image.getRGB(x, y);
					// getRGB yields ARGB, and rotating by 8 bits gives RGBA, e.g. 0x80FFFFFF
					// becomes 0xFFFFFF80.
					pixmap.drawPixel(x, y, (argb << 8) | (argb >>> 24));
				}
			}
			Texture texture = new Texture(pixmap);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// The Texture is built from the pixels, so the Pixmap can be released here.
			pixmap.dispose();
			glyph = new TextureRegion(texture);
			glyphs.put(key, glyph);
		}
		return glyph;
	}
}
