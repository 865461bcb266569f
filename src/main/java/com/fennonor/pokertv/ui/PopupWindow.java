package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.message.Callback;

/**
 * 
 * 弹窗消息基类
 * 覆盖了 进入：getShowPosition(中间) 隐藏：getHidePosition
 */
public class PopupWindow extends OverlayStage {

	protected Image background;

	protected com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel;
	protected com.badlogic.gdx.scenes.scene2d.ui.Label messageLabel;

	protected String title;
	protected String message;
	protected com.badlogic.gdx.d.RichLabel messageScroll;
	protected Callback callback;

	public PopupWindow(String title, String message) {
		this(title, message, 1282, 823);
	}

	/**
	 * The title goes at (w/2, h - 91); with the default 1282 x 823, that is (641, 732).
	 */
	public PopupWindow(String title, String message,float w,float h) {
		this.title = title;
		this.message = message;

		// 创建布局
		TextureAtlas atlas = PokerGame.getAssetService().getAtlas(
				"GLOBAL_RES_PACK");
		// 布局背景是弹窗包裹背景
		background = new Image(new NinePatchDrawable(
				new NinePatch(atlas.findRegion("pop_window_bg"), 65, 62, 149, 58)));
		background.setSize(w, h);
		// 背景加入进去
		addActor(background);
		setSize(w, h);

		// 创建系统标题栏
		titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(title,
				new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
						PokerGame.getAssetService().getFont("info_60_fnt"),
						Color.WHITE));

		titleLabel.setPosition(w / 2, h - 91, Align.center);
		addActor(titleLabel);

		messageLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(message,
				new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(FontCache.getArialFont(50),
						Color.WHITE));
		messageLabel.setWrap(true);
		messageLabel.setSize(1060, 440);
		messageLabel.setAlignment(Align.center);
		messageLabel.pack();
		// libGDX 1.11 packs a wrapped label to width 0; keep the wrap width.
		messageLabel.setWidth(1060);
		messageLabel.setPosition(w / 2, 440, Align.center);
		// 加入到布局中
		addActor(messageLabel);

		// keyHandler must exist before addOkButton, which makes the OK button its default focus.
		keyHandler = new PopupBackHandler(this);

		addOkButton();

		messageScroll = new com.badlogic.gdx.d.RichLabel();
		addActor(messageScroll);

		this.messageLabel.setVisible(true);
		this.messageScroll.setVisible(false);

		// When the glyph layout is wider than 1060, the label is hidden and messageScroll takes the text
		// instead, with every '\n' removed.
		if (this.messageLabel.getGlyphLayout().width > 1060) {
			this.messageLabel.setVisible(false);
			this.messageScroll.setVisible(true);
			this.messageScroll.setWrapWidth(1047.0F);
			this.messageScroll.setFontSize(60);

			this.messageScroll.setText(message.replace("\n", ""));
			this.messageScroll.setPosition(w / 2, 440, Align.center);
			this.messageScroll.pack();
		}
	}

	

	/**
	 * With a width and height of 1282 and 823, this gives (319, 128.5).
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

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	protected void addOkButton() {
		ToggleButton okButton = new ToggleButton("OK");
		addActor(okButton);
		okButton.setPosition(getWidth() / 2, 140.0F, Align.center);
		this.keyHandler.setDefaultFocus(okButton);

		okButton.setConfirmListener(new PopupOkListener(this));
	}

}
