/*
 * Draws one playing card as a face sprite from the cards atlas, with a highlight overlay on top
 * that is tinted ffc000 and hidden by default. rank and suit pick the atlas region through
 * reloadFace, which the constructors and setCardValue call; dim and brighten only recolor the
 * sprite. getCardInfo builds a Card lazily, and setCardValue drops it, so the cached Card matches
 * the current rank and suit. setPosition treats x and y as the aligned point of the scaled card.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;

public class CardWidget extends com.badlogic.gdx.scenes.scene2d.Group {

    private Card cardInfo;
    private int rank;
    private int suit;
    private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
    private com.badlogic.gdx.graphics.g2d.Sprite face;
    private com.badlogic.gdx.scenes.scene2d.ui.Image faceImage;
    private com.badlogic.gdx.scenes.scene2d.ui.Image highlightImage;

    /**
     * Rank and suit -1 make reloadFace pick region "card" index 0, the region every card starts
     * from.
     */
    public CardWidget() {
        this(-1, -1);
    }

    public CardWidget(int rank, int suit) {
        this.rank = rank;
        this.suit = suit;
        atlas = PokerGame.getAssetService().getAtlas("cards_pack");
        face = new com.badlogic.gdx.graphics.g2d.Sprite(atlas.findRegion("card", 0));
        faceImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(face);
        highlightImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("card_light"));
        addActor(faceImage);
        addActor(highlightImage);
        highlightImage.setVisible(false);
        highlightImage.setColor(ColorUtils.parseHex("ffc000"));
        // The group takes the face image's size, which setPosition's alignment relies on.
        setSize(faceImage.getWidth(), faceImage.getHeight());
        reloadFace();
    }

    public CardWidget(Card card) {
        this(card.getRank(), card.getSuit());
    }

    /**
     * Shows "card" index 0 again without touching rank, suit or the cached Card.
     */
    public void resetTexture() {
        face.setRegion(atlas.findRegion("card", 0));
    }

    public void reloadTexture() {
        reloadFace();
    }

    public void resetLayout() {
        setScale(1f);
        setRotation(0f);
        highlightImage.setVisible(false);
    }

    public void showHighlight() {
        highlightImage.setVisible(true);
    }

    public void hideHighlight() {
        highlightImage.setVisible(false);
    }

    /**
     * Wraps the greyed sprite in a new drawable so the image draws with the new color.
     */
    public void dim() {
        face.setColor(0.3529412f, 0.3529412f, 0.3529412f, 1f);
        faceImage.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(face));
    }

    public void brighten() {
        face.setColor(1f, 1f, 1f, 1f);
        faceImage.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(face));
    }

    public Card getCardInfo() {
        if (cardInfo == null) {
            cardInfo = new Card(rank, suit);
        }
        return cardInfo;
    }


    @Override
    public void setPosition(final float x, final float y, final int align) {
        float tempX = x;
        float tempY = y;
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        // Bits follow libGDX Align: 16 right, 8 left, 2 top, 4 bottom. With neither bit set on an
        // axis, the shift is halved. Example: width 120 and scale 1 give x minus 120 for right and x
        // minus 60 for centered.
        if ((align & com.badlogic.gdx.utils.Align.right) != 0) {
            tempX -= scaleX * getWidth();
        } else if ((align & com.badlogic.gdx.utils.Align.left) == 0) {
            tempX -= scaleX * getWidth() / 2;
        }

        if ((align & com.badlogic.gdx.utils.Align.top) != 0) {
            tempY -= getHeight() * scaleY;
        } else if ((align & com.badlogic.gdx.utils.Align.bottom) == 0) {
            tempY -= getHeight() * scaleY / 2;
        }

        super.setPosition(tempX, tempY);
    }


    public void setCardValue(int rank, int suit) {
        this.rank = rank;
        this.suit = suit;
        // Dropped so the next getCardInfo builds a Card from the new values.
        cardInfo = null;
        reloadFace();
    }

    public void setCardObject(Card card) {
        setCardValue(card.getRank(), card.getSuit());
    }

    /**
     * Rank 0 with suit 0 leaves the region unchanged. Above rank 1 the region is "card_" plus suit
     * at index rank; for example, rank 12 with suit 3 gives "card_3" index 12. Any other value
     * gives "card" index 0. The texture gets linear filtering before the region is applied.
     */
    protected void reloadFace() {
        if (this.rank != 0 || this.suit != 0) {
            int idx = this.rank;
            String suffix = "";
            if (this.rank > 1) {
                suffix = "_" + this.suit;

            } else {
                idx = 0;
            }
            this.atlas.findRegion("card" + suffix, idx).getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
            this.face.setRegion(this.atlas.findRegion("card" + suffix, idx));
        }
    }
}
