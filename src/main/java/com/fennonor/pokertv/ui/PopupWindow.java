package com.fennonor.pokertv.ui;

import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.c.o;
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

	protected f background;

	protected com.badlogic.gdx.g.a.b.g titleLabel;
	protected com.badlogic.gdx.g.a.b.g messageLabel;

	protected String title;
	protected String message;
	protected com.badlogic.gdx.d.a_2 messageScroll;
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
		TextureAtlas tpk = PokerGame.getAssetService().getAtlas(
				"GLOBAL_RES_PACK");
		// 布局背景是弹窗包裹背景
		background = new f(new o(
				new NinePatch(tpk.a("pop_window_bg"), 65, 62, 149, 58)));
		background.c(w, h);
		// f加入进去
		b(background);
		c(w, h);

		// 创建系统标题栏
		titleLabel = new com.badlogic.gdx.g.a.b.g(title,
				new com.badlogic.gdx.g.a.b.h(
						PokerGame.getAssetService().getFont("info_60_fnt"),
						Color.c));

		titleLabel.a(w / 2, h - 91, 1);
		b(titleLabel);

		messageLabel = new com.badlogic.gdx.g.a.b.g(message,
				new com.badlogic.gdx.g.a.b.h(FontCache.getArialFont(50),
						Color.c));
		messageLabel.c(true);
		messageLabel.c(1060, 440);
		messageLabel.a(1);
		messageLabel.W();
		messageLabel.a(w / 2, 440, 1);
		// 加入到布局中
		b(messageLabel);

		// backTask must exist before addOkButton, which makes the OK button its default focus.
		backTask = new PopupBackHandler(this);

		addOkButton();

		messageScroll = new com.badlogic.gdx.d.a_2();
		b(messageScroll);

		this.messageLabel.a(true);
		this.messageScroll.a(false);

		// When E().b is over 1060, the label gets a(false) and messageScroll takes the text
		// instead, with every '\n' removed.
		if (this.messageLabel.E().b > 1060) {
			this.messageLabel.a(false);
			this.messageScroll.a(true);
			this.messageScroll.a(1047.0F);
			this.messageScroll.a(60);

			this.messageScroll.a(message.replace("\n", ""));
			this.messageScroll.a(w / 2, 440, 1);
			this.messageScroll.W();
		}
	}

	

	/**
	 * With n() and o() returning 1282 and 823, this gives (319, 128.5).
	 */
	@Override
	protected Vector2 getShowPosition() {

		return new Vector2((1920 - n()) / 2,
				(1080 - o()) / 2);
	}

	/**
	 * Keeps the show x; y is the negative of o().
	 */
	@Override
	protected Vector2 getHidePosition() {

		return new Vector2((1920 - n()) / 2, -o());
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	protected void addOkButton() {
		ToggleButton okButton = new ToggleButton("OK");
		b(okButton);
		okButton.a(n() / 2, 140.0F, 1);
		this.backTask.setDefaultFocus(okButton);

		okButton.setConfirmListener(new PopupOkListener(this));
	}

}
