/*
 * A fixed 353×81 group that draws an atlas region near its bottom-left corner with a white label
 * to its right. The region name and the text are set once in the constructor and never changed
 * afterwards.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.PokerGame;

public class IconLabel extends Group{
	private Image icon;
	private Label labelText;
	public IconLabel(String icon,String label){
		this.setSize(353, 81);
		this.label=label;
		TextureAtlas atlas=PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		this.labelText=new Label(label, new Label.LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));
		// Align.left makes (88, 40) the label's left-middle point, so the text sits beside the
		// icon and is vertically centred in the 81-high group.
		labelText.setPosition(88, 40, Align.left);
		this.icon=new Image(atlas.findRegion(icon));
		this.icon.setPosition(9, 6);
		addActor(this.icon);
		addActor(labelText);
	}
	private String label;
}
