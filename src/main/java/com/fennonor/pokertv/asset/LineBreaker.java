/*
 * Chooses where to wrap a run of font glyphs. It scans backward from end for a glyph that may
 * start a line, placed after one that may end a line, with at least one of the two non-ASCII.
 */
package com.fennonor.pokertv.asset;

public class LineBreaker {
	public static int findBreakIndex(com.badlogic.gdx.utils.Array glyphRun,
			int end) {
		// The loop stops at 1 because it reads index i - 1; an end of 0 or less skips the loop and
		// returns end unchanged.
		for (int i = end; i > 0; i--) {
			int codePoint = ((com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph) glyphRun.get(i)).id;
			if (canStartLine(codePoint)) {
				int previousCodePoint = ((com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph) glyphRun.get(i - 1)).id;
				if(canEndLine(previousCodePoint)){
					// Break here only when at least one of the two glyphs is non-ASCII.
					if(codePoint>=0x7f || previousCodePoint>=0x7f){
						return i;
					}
				}
			}

		}

		// Reached when no pair qualifies, for example in a run of ASCII only, where every id is
		// below 0x7f.
		return end;
	}

	// Characters that may not begin a line.
	private static boolean canStartLine(int key) {
		boolean value = true;

		// Any code not listed keeps the value true.
		switch (key) {
		case 33:
		case 37:
		case 41:
		case 44:
		case 46:
		case 58:
		case 59:
		case 62:
		case 63:
		case 93:
		case 125:
		case 162:
		case 168:
		case 176:
		case 183:
		case 711:
		case 713:
		case 8213:
		case 8214:
		case 8217:
		case 8221:
		case 8222:
		case 8223:
		case 8224:
		case 8225:
		case 8250:
		case 8451:
		case 8758:
		case 12289:
		case 12290:
		case 12291:
		case 12294:
		case 12297:
		case 12299:
		case 12301:
		case 12303:
		case 12309:
		case 12311:
		case 12318:
		case 65112:
		case 65114:
		case 65116:
		case 65281:
		case 65282:
		case 65285:
		case 65287:
		case 65289:
		case 65292:
		case 65294:
		case 65306:
		case 65307:
		case 65311:
		case 65341:
		case 65344:
		case 65372:
		case 65373:
		case 65374:
			value = false;
			break;

		}

		return value;
	}

	// Characters that may not end a line.
	private static boolean canEndLine(int key) {
		boolean value = true;

		// Some codes also appear in canStartLine's list, so those glyphs block a break on either
		// side.
		switch (key) {
		case 36:
		case 40:
		case 42:
		case 44:
		case 163:
		case 165:
		case 183:
		case 8216:
		case 8220:
		case 12296:
		case 12298:
		case 12300:
		case 12302:
		case 12304:
		case 12308:
		case 12310:
		case 12317:
		case 65111:
		case 65113:
		case 65115:
		case 65284:
		case 65288:
		case 65294:
		case 65339:
		case 65371:
		case 65505:
		case 65509:
			value = false;
			break;

		}
		return value;
	}

}
