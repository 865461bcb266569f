/*
 * A text button made of a normal nine-patch sized to the button, a larger selected nine-patch
 * centred on it, and a centred label. setText replaces the label text and centres the label again.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.table.MenuItem;

/**
 * Menu item with two nine-patch images and a label; focus and blur pass opposite booleans to the
 * images' setVisible(...) and switch the label colour.
 */
public class ToggleButton extends MenuItem {
	protected Image selectedImage;
	protected Image normalImage;
	protected String text;
	protected Label label;
	protected Color focusedTextColor=ColorUtils.parseHex("#034d62");
	public ToggleButton(String text){
		this(text,428,93);
	}
	public ToggleButton(String text, float width, float height){
		this.text=text;
		TextureAtlas atlas=PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		normalImage=new Image(new NinePatchDrawable(new NinePatch(atlas.findRegion("btn_normal"), 10, 10, 5, 5)));
		normalImage.setSize(width, height);
		addActor(normalImage);
		// The group takes the normal image's size (428×93 by default), and the centring of the
		// selected image and label below depends on this being set first.
		this.setSize(normalImage.getWidth(), normalImage.getHeight());
		
		selectedImage=new Image(new NinePatchDrawable(new NinePatch(atlas.findRegion("btn_selected"), 58,58, 58, 58)));
		// Overhangs by 46 horizontally and 47 vertically on each side, giving 520×187 for the
		// default size.
		selectedImage.setSize(normalImage.getWidth()+92, normalImage.getHeight()+94);
		selectedImage.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(selectedImage);
		// Starts in the blurred pairing (normal true, selected false), the same one blur sets.
		selectedImage.setVisible(false);
		this.label=new Label(text, new Label.LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));
		addActor(label);
		this.layoutLabel();
	}
	

	@Override
	public void blur(){
		super.blur();
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
		label.getStyle().fontColor=Color.WHITE;
		
	}
	
	/**
	 * Overridable; called from the constructor and from setText, each time after the label's size
	 * is current.
	 */
	protected void layoutLabel() {
		label.setPosition(getWidth()/2, getHeight()/2, Align.center);
		
	}

	public void setText(String text) {
		this.text=text;
		label.setText(text);
		// pack resizes the label to the new text before layoutLabel centres it; without it, the
		// old width would shift the label off centre.
		label.pack();
		this.layoutLabel();
	}
	@Override
	public void focus(){
		super.focus();
		selectedImage.setVisible(true);
		normalImage.setVisible(false);
		label.getStyle().fontColor = focusedTextColor;
	}
	
}
