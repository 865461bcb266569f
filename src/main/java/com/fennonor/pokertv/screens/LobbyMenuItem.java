package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.ar;
import com.badlogic.gdx.math.ao;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.table.MenuItem;

public class LobbyMenuItem extends MenuItem {
	private com.badlogic.gdx.g.a.b.f highlight;
	private ar icon;
	private com.badlogic.gdx.graphics.g2d.a animation;
	/**
	 * -1 means the animation is not playing. focus2 sets it to 0, and it returns to -1 on blur or
	 * when the animation finishes.
	 */
	private float animProgress = -1f;
	private ao offset;

	public LobbyMenuItem(String icon, String animation, ao offset) {
		ak atlas = PokerGame.getAssetService().getRegion("lobby_pack");
		highlight = new com.badlogic.gdx.g.a.b.f(atlas.b("lobby_item_selected"));
		b(highlight);
		c(highlight.n(), highlight.o());
		highlight.a(false);
		this.icon = atlas.a(icon);
		// With no animation, offset stays null and only the icon is drawn.
		if (animation != null) {
			ak animAtlas = PokerGame.getAssetService().getRegion(animation);
			this.animation = new com.badlogic.gdx.graphics.g2d.a(0.1f, animAtlas.a());
			this.offset = offset;
		}
	}

	@Override
	public void blur2() {
		super.blur2();
		highlight.a(false);
		animProgress = -1f;
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		// While focused, progress advances each draw. When the item is idle, frame 0 is drawn
		// instead.
		if (animation != null && animProgress != -1f) {
			animProgress += Gdx.a.e();
			batch.a((ar) animation.a(animProgress), u_()
					+ offset.d, m() + offset.e);
			if (animation.c(animProgress)) {
				animProgress = -1f;
			}
		} else if (animation != null) {
			batch.a((ar) animation.a(0.0f), u_() + offset.d, m()
					+ offset.e);
		}
		// The icon is drawn after the animation, at a fixed 76, 100 from the item's origin.
		batch.a(icon, u_() + 76.0f, m() + 100.0f);
	}

	@Override
	public void focus2() {
		super.focus2();
		highlight.a(true);
		animProgress = 0f;
	}
}
