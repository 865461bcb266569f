package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;

/**
 * A tinted button with a centred text label. The short constructor uses the "poker_action_bar_fnt"
 * font and the "poker_table.pack" asset.
 */
public class ActionButton extends TintedButtonActor {
    private Label label;
    private String text;

    public ActionButton(String text, String regionName, String style) {
        this("poker_action_bar_fnt", "poker_table.pack", text, regionName, style);
    }

    public ActionButton(String fontName, String assetName, String text, String regionName, String style) {
        super(assetName, regionName, style);

        label = new Label(text, new LabelStyle(PokerGame.getAssetService().getFont(fontName), Color.WHITE));

        label.setPosition(getWidth() / 2.0F, getHeight() / 2.0F);

        addActor(label);

        // The first text also goes through setText, so it is placed the same way as later updates.
        setText(text);
    }

    @Override
    public void blur2() {
        super.blur2();
        label.setColor(Color.WHITE);
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the text field and the label in step. Change the text here, not on the label.
     */
    public void setText(String text) {
        this.text = text;
        label.setText(text);
        label.pack();
        label.setPosition(getWidth() / 2.0F, getHeight() / 2.0F, com.badlogic.gdx.utils.Align.center);
    }

    @Override
    public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        label.setVisible(!disabled);
    }

    @Override
    public void focus2() {
        super.focus2();
        // Focus uses #044d62. blur2 restores Color.WHITE, the colour the label is created with.
        label.setColor(ColorUtils.parseHex("#044d62"));
    }
}
