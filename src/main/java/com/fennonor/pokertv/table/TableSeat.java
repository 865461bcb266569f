/*
 * Focusable seat widget made of an empty-seat avatar button and a selection frame that focus shows
 * and blur hides. The seat takes its size from the empty-seat region, and its index is fixed at
 * construction.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;

public class TableSeat extends MenuItem {

	public TableScreen screen;
	protected int seatIndex;
	protected com.badlogic.gdx.scenes.scene2d.ui.Image selectedImage;
	
	
	
	public TableSeat(final TableScreen screen, int seatIndex){
		this.screen = screen;
		this.seatIndex = seatIndex;

		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = screen.getResources().getAtlas("images/poker_table.txt");
		com.badlogic.gdx.graphics.g2d.TextureRegion emptyRegion = atlas.findRegion("sit_empty");
	
		com.badlogic.gdx.graphics.g2d.Sprite emptyDrawable = new com.badlogic.gdx.graphics.g2d.Sprite(emptyRegion);
		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion selectedRegion = atlas.findRegion("player_selected");
		selectedImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(selectedRegion);
		// The frame's corner sits 26 left and 25 below the seat origin, so it reaches outside the
		// seat bounds.
		selectedImage.setPosition(-26, -25);
		// The selection frame stays hidden until focus shows it; blur hides it again.
		selectedImage.setVisible(false);
		// Added before the avatar button, so the group draws the frame underneath it.
		addActor(selectedImage);


		com.badlogic.gdx.scenes.scene2d.ui.Button avatarButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(emptyDrawable));
		avatarButton.addListener(new SeatTouchListener(this));

		addActor(avatarButton);
		// Bounds come from the sit_empty region alone; the offset frame does not enlarge them.
		setSize(emptyRegion.getRegionWidth(), emptyRegion.getRegionHeight());
	}


	@Override
	public void blur() {
		// The base blur runs first, then the frame is hidden.
		super.blur();
		selectedImage.setVisible(false);
	}


	public int getSeatIndex() {
		return seatIndex;
	}


	@Override
	public void focus() {
		// The base focus runs first, then the frame is shown.
		super.focus();
		selectedImage.setVisible(true);
	}

}
