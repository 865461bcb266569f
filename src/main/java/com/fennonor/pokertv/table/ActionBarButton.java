package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.h;
import com.badlogic.gdx.graphics.b_2;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;

/**
 * A tinted button with a centred text label. The short constructor uses the "poker_action_bar_fnt"
 * font and the "poker_table.pack" asset.
 */
public class ActionBarButton extends TintedButtonActor {
    private g label;
    private String text;

    public ActionBarButton(String text, String regionName, String style) {
        this("poker_action_bar_fnt", "poker_table.pack", text, regionName, style);
    }

    public ActionBarButton(String fontName, String assetName, String text, String regionName, String style) {
        super(assetName, regionName, style);

        label = new g(text, new h(PokerGame.getAssetService().a(fontName), b_2.c));

        label.a(n() / 2.0F, o() / 2.0F);

        b(label);

        // The first text also goes through setText, so it is placed the same way as later updates.
        setText(text);
    }

    @Override
    public void blur2() {
        super.blur2();
        label.a(b_2.c);
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the text field and the label in step. Change the text here, not on the label.
     */
    public void setText(String text) {
        this.text = text;
        label.a(text);
        label.W();
        label.a(n() / 2.0F, o() / 2.0F, 1);
    }

    @Override
    public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        label.a(!disabled);
    }

    @Override
    public void focus2() {
        super.focus2();
        // Focus uses #044d62. blur2 restores b_2.c, the colour the label is created with.
        label.a(ColorUtils.parseHex("#044d62"));
    }
}
