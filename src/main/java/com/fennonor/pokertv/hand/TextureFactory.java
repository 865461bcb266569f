/*
 * Makes round textures from images. Image bytes are decoded into a pixmap and then masked to a
 * centred circle whose radius is half the shorter side. The square around that circle is cropped
 * and scaled to size by size pixels before it is uploaded as a texture. Each pixmap made along the
 * way is disposed once the texture exists, and the caller owns the texture that comes back.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Filter;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.IOException;

public class TextureFactory {
	public static Texture createRoundedTexture(Pixmap pixmap, int radius, int size) {
        Pixmap roundedPixmap = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Format.RGBA8888);
        // Clearing to transparent first keeps every pixel outside the circle clear.
        roundedPixmap.setColor(new Color(1,1,1,0));
        roundedPixmap.fill();
        roundedPixmap.setColor(new Color(1, 1, 1, 1));
        // The opaque white circle acts as a mask that marks which pixels to keep.
        roundedPixmap.fillCircle(pixmap.getWidth() / 2, pixmap.getHeight() / 2, radius);

        // Copy the source pixels that fall inside the opaque circle
        for ( int x = 0; x < roundedPixmap.getWidth(); x++ ) {
            for ( int y = 0; y < roundedPixmap.getHeight(); y++ ) {
                // The low byte of an RGBA8888 pixel value is alpha, so only fully opaque mask
                // pixels take the source colour.
                boolean assignPixel =(roundedPixmap.getPixel(x, y)& 0x000000ff) == 0x000000ff;
                if ( assignPixel ) {
                    roundedPixmap.drawPixel(x, y, pixmap.getPixel(x, y));
                }
            }
        }
        // These offsets centre a square of side 2 * radius: with width 100 and radius 40, x is 10
        // and width is 80.
        int x = (roundedPixmap.getWidth() - radius * 2) / 2;
        int y = (roundedPixmap.getHeight() - radius * 2) / 2;
        int width = roundedPixmap.getWidth() - x * 2;
        int height = roundedPixmap.getHeight() - y * 2;

        Pixmap target =new Pixmap(size,size,roundedPixmap.getFormat());
        target.setFilter(Filter.BiLinear);
        // The cropped square is stretched to fill the target, and bilinear filtering smooths the
        // scaled edge.
        target.drawPixmap(roundedPixmap, x, y, width, height, 0, 0,target.getWidth(),target.getHeight());
        Texture result = new Texture(target, Format.RGBA8888, false);
        result.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The source pixmap is not disposed here, so the caller must still dispose it.
        roundedPixmap.dispose();
        target.dispose();
		return result;
	}
	
	public static Texture createTextureFromBytes(byte[] bytes, int size) {
		Pixmap raw = null;
		try {
			raw = new Pixmap(new Gdx2DPixmap(bytes, 0, bytes.length, 0));
		}
		catch (IOException e) {
			// A decode failure is only logged and leaves raw null, so the method returns null.
			Gdx.app.log("PIXMAP", e.getMessage(), e);
		}
		if (raw != null) {
			// The radius is half the smaller of width and height, so a 120 by 80 source gives 40.
			int diameter = raw.getWidth() < raw.getHeight()? raw.getWidth():raw.getHeight();
			Texture result =
					createRoundedTexture(raw, diameter/2, size);
			raw.dispose();
			return result;
		}
		else {
			return null;
		}
	}
}
