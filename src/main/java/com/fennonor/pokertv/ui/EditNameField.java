package com.fennonor.pokertv.ui;

/**
 * Focusable name field. Confirming opens a text prompt, and an accepted name is sent as a profile
 * update.
 */
public class EditNameField extends com.fennonor.pokertv.table.MenuItem {
	private com.badlogic.gdx.g.a.b.f background;
	com.badlogic.gdx.m inputListener = new EditNameInputListener(this);
	com.badlogic.gdx.g.a.b.ah nameLabel;
	private com.badlogic.gdx.g.a.b.f editIcon;
	String name;
	/**
	 * Must be set through setParentStage before a name is entered, because the input listener
	 * shows a message on it.
	 */
	OverlayStage parentStage;
	public EditNameField(String name) {
		c(353f, 81f);
		this.name = name;
		
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		background = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.o(new com.badlogic.gdx.graphics.g2d.k(atlas.a("lb_edit_bg"), 57, 57, 60, 57)));
		background.c(460f, 173f);
		background.a(-47f, -47f);
		
		b(background);
		background.a(false);
		nameLabel = new com.badlogic.gdx.g.a.b.ah(name, new com.badlogic.gdx.g.a.b.ao(com.fennonor.pokertv.FontFactory.getFont(60), com.badlogic.gdx.graphics.b_2.c, null, null, null));
		nameLabel.g(20);
		nameLabel.a(88f, 40f, 8);
		nameLabel.e(400f);
		
		editIcon = new com.badlogic.gdx.g.a.b.f(atlas.a("ic_edit"));
		editIcon.a(9f, 6f);
		b(editIcon);
		b(nameLabel);
		setConfirmListener(new EditNameClickListener(this));
	}

	@Override
	public void blur2() {
		super.blur2();
		// The edit background changes only with focus: blur2 sets false and focus2 sets true.
		background.a(false);
	}
	
	@Override
	public void focus2() {
		super.focus2();
		background.a(true);
	}
	
	public void setParentStage(OverlayStage stage) {
		parentStage = stage;
	}
	
	/**
	 * Updates only the local name and label; nothing is sent. It repeats the constructor's final
	 * steps, including the 400 value.
	 */
	public void setName(String name) {
		this.name = name;
		nameLabel.c(name);
		nameLabel.W();
		nameLabel.e(400f);
	}
}
