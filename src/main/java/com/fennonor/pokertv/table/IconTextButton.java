package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;

public class IconTextButton extends TintedButtonActor {

	private String label;
	private com.badlogic.gdx.scenes.scene2d.ui.Image icon;
	private com.badlogic.gdx.scenes.scene2d.utils.Drawable defaultDrawable;
	private com.badlogic.gdx.scenes.scene2d.utils.Drawable activeDrawable;
	private com.badlogic.gdx.scenes.scene2d.ui.Label caption;

	public IconTextButton(String font, String atlasName, String label,
			String defaultIcon, String pressedIcon, String upName,
			String downName) {
		super(atlasName, upName, downName);
		
		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas(atlasName);
		// Without defaultIcon there is no icon, and the caption moves left to 42.
		if (defaultIcon != null) {

			icon = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion(defaultIcon));
			icon.setPosition(42, 46);
			// The pressed swap needs both icons; otherwise focus and blur leave the icon
			// unchanged.
			if (pressedIcon != null) {
				defaultDrawable = icon.getDrawable();
				activeDrawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion(pressedIcon));
			}
			addActor(icon);

		}

		caption = new com.badlogic.gdx.scenes.scene2d.ui.Label(label, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
				PokerGame.getAssetService().getFont(font),
				com.badlogic.gdx.graphics.Color.WHITE));
		caption.setPosition(153, 63);
		if(icon == null) {
			caption.setPosition(42, 63);
		}
		addActor(caption);

		// setLabel repeats the caption positioning after setting the text.
		setLabel(label);
		
	}

	@Override
	public void blur2() {
		super.blur2();
		caption.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		if (activeDrawable != null && defaultDrawable != null) {
			icon.setDrawable(defaultDrawable);
		}

	}

	
	public void setLabel(String label){
		this.label = label;
		caption.setText(label);
		// Position is reapplied after every text change, so the caption stays at 153, or at 42
		// when there is no icon.
		caption.pack();
		caption.setPosition(153, 63);
		if(icon == null) {
			caption.setPosition(42, 63);
		}
	}
	
	@Override
	public void setDisabled(boolean disabled) {
		super.setDisabled(disabled);
		caption.setVisible(!disabled);
	
	}

	@Override
	public void focus2() {
		super.focus2();
		// Focus colours the caption #044d62; blur2 restores the colour set in the constructor.
		caption.setColor(ColorUtils.parseHex("#044d62"));
		if (activeDrawable != null) {
			icon.setDrawable(activeDrawable);
		}
	}

}
