/*
 * Holds the style that the label's glyph provider receives for each character: size, font name,
 * bold and touch flags. Size starts at RichLabel.baseSize and has no setter here.
 */
package com.badlogic.gdx.d;

public class LabelState {

    private int size;
    private String fontName;
    private boolean bold;
    private boolean touch;
    private String previousFont;

    public LabelState() {
        this.size = RichLabel.baseSize;
        this.fontName = "default";
        this.previousFont = fontName;
        this.touch = false;
    }

    public int getSize() {
        return size;
    }


    public void setFontName(String fontName) {
        // Only the name being replaced is kept, so after two font changes in a row the first name
        // is gone.
        this.previousFont = getFontName();
        this.fontName = fontName;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getFontName() {
        return fontName;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public String getPreviousFont() {
        return previousFont;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isTouch() {
        return touch;
    }
}
