/*
 * Focusable name row: confirming it opens a text prompt, and EditNameInputListener checks the
 * answer against name and sends it to the server. focus shows a nine-patch frame and blur hides
 * it. setName updates name and the label together from outside.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;

public class EditNameField extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.scenes.scene2d.ui.Image background;
	/**
	 * Created with this field as its owner when the object is built.
	 */
	com.badlogic.gdx.Input.TextInputListener inputListener = new EditNameInputListener(this);
	com.badlogic.gdx.scenes.scene2d.ui.TextField nameLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Image editIcon;
	/**
	 * Last accepted name; the input listener ignores text equal to it.
	 */
	String name;
	/**
	 * Must be set through setParentStage before any text is entered, because the input listener
	 * shows its message there.
	 */
	OverlayStage parentStage;
	public EditNameField(String name) {
		setSize(353f, 81f);
		this.name = name;
		
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		// A 460 by 173 frame at -47,-47 extends 47 past the left and bottom, 60 past the right and
		// 45 past the top of the 353 by 81 row.
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(atlas.findRegion("lb_edit_bg"), 57, 57, 60, 57)));
		background.setSize(460f, 173f);
		background.setPosition(-47f, -47f);
		
		addActor(background);
		background.setVisible(false);
		nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.TextField(name, new com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle(com.fennonor.pokertv.FontCache.getArialFont(60), com.badlogic.gdx.graphics.Color.WHITE, null, null, null));
		nameLabel.setMaxLength(20);
		nameLabel.setPosition(88f, 40f, Align.left);
		nameLabel.setWidth(400f);
		
		editIcon = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("ic_edit"));
		editIcon.setPosition(9f, 6f);
		addActor(editIcon);
		addActor(nameLabel);
		setConfirmListener(new EditNameClickListener(this));
	}

	@Override
	public void blur() {
		super.blur();
		// The edit background changes only with focus: blur sets false and focus sets true.
		background.setVisible(false);
	}
	
	@Override
	public void focus() {
		super.focus();
		background.setVisible(true);
	}
	
	public void setParentStage(OverlayStage stage) {
		parentStage = stage;
	}
	
	public void setName(String name) {
		this.name = name;
		nameLabel.setText(name);
		// pack fits the label to its text; the width is then put back to 400 so the field keeps a
		// fixed width.
		nameLabel.pack();
		nameLabel.setWidth(400f);
	}
}
