package com.fennonor.pokertv.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.PokerGame;

/**
 * 关于我们窗口
 */
public class AboutUsPage extends OverlayStage {
    protected Image content;

    /**
     * The page's content is the single "about_us" region from "lobby_pack"; the back key is
     * handled by AboutUsInputHandler.
     */
    public AboutUsPage() {
        TextureAtlas atlas = PokerGame.getAssetService().getAtlas(
                "lobby_pack");
		content = new Image(atlas.findRegion("about_us"));
        addActor(content);
        setSize(content.getWidth(), content.getHeight());
        keyHandler = new AboutUsInputHandler(this);

    }

    /**
     * Centres by halving the slack: with a width of 800, x is (1920 - 800) / 2 = 560.
     */
    @Override
    protected Vector2 getShowPosition() {
        return new Vector2((1920 - getWidth()) / 2,
                (1080 - getHeight()) / 2);
    }

    /**
     * Keeps the show x; y is the negative of the height.
     */
    @Override
    protected Vector2 getHidePosition() {
        return new Vector2((1920 - getWidth()) / 2, -getHeight());
    }
}
