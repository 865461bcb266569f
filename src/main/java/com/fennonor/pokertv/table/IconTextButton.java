package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;

public class IconTextButton extends TintedButtonActor {

	private String label;
	private com.badlogic.gdx.g.a.b.f icon;
	private com.badlogic.gdx.g.a.c.i defaultDrawable;
	private com.badlogic.gdx.g.a.c.i activeDrawable;
	private com.badlogic.gdx.g.a.b.g caption;

	public IconTextButton(String font, String sprite, String label,
			String defaultIcon, String pressedIcon, String upName,
			String downName) {
		super(sprite, upName, downName);
		
		com.badlogic.gdx.graphics.g2d.ak atlas = PokerGame.getAssetService().getAtlas(sprite);
		// Without defaultIcon there is no icon, and the caption moves left to 42.
		if (defaultIcon != null) {

			icon = new com.badlogic.gdx.g.a.b.f(atlas.a(defaultIcon));
			icon.a(42, 46);
			// The pressed swap needs both icons; otherwise focus and blur leave the icon
			// unchanged.
			if (pressedIcon != null) {
				defaultDrawable = icon.h();
				activeDrawable = new com.badlogic.gdx.g.a.c.r(atlas.a(pressedIcon));
			}
			b(icon);

		}

		caption = new com.badlogic.gdx.g.a.b.g(label, new com.badlogic.gdx.g.a.b.h(
				PokerGame.getAssetService().getFont(font),
				com.badlogic.gdx.graphics.b_2.c));
		caption.a(153, 63);
		if(icon == null) {
			caption.a(42, 63);
		}
		b(caption);

		// setLabel repeats the caption positioning after setting the text.
		setLabel(label);
		
	}

	@Override
	public void blur2() {
		super.blur2();
		caption.a(com.badlogic.gdx.graphics.b_2.c);
		if (activeDrawable != null && defaultDrawable != null) {
			icon.a(defaultDrawable);
		}

	}

	
	public void setLabel(String label){
		this.label = label;
		caption.a(label);
		// Position is reapplied after every text change, so the caption stays at 153, or at 42
		// when there is no icon.
		caption.W();
		caption.a(153, 63);
		if(icon == null) {
			caption.a(42, 63);
		}
	}
	
	@Override
	public void setDisabled(boolean disabled) {
		super.setDisabled(disabled);
		caption.a(!disabled);
	
	}

	@Override
	public void focus2() {
		super.focus2();
		// Focus colours the caption #044d62; blur2 restores the colour set in the constructor.
		caption.a(ColorUtils.parseHex("#044d62"));
		if (activeDrawable != null) {
			icon.a(activeDrawable);
		}
	}

}
