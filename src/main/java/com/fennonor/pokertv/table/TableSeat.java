package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;

/**
 * seatIndex is fixed at construction and only read through getSeatIndex.
 */
public class TableSeat extends MenuItem {

	public TableScreen table;
	protected int seatIndex;
	protected com.badlogic.gdx.g.a.b.f selectedImage;
	
	
	
	public TableSeat(final TableScreen table, int seatIndex){
		this.table = table;
		this.seatIndex = seatIndex;

		com.badlogic.gdx.graphics.g2d.ak atlas = table.getResources().getAtlas("images/poker_table.txt");
		com.badlogic.gdx.graphics.g2d.ar emptyRegion = atlas.a("sit_empty");
	
		com.badlogic.gdx.graphics.g2d.ai emptyDrawable = new com.badlogic.gdx.graphics.g2d.ai(emptyRegion);
		com.badlogic.gdx.graphics.g2d.am selectedRegion = atlas.a("player_selected");
		selectedImage = new com.badlogic.gdx.g.a.b.f(selectedRegion);
		selectedImage.a(-26, -25);
		// The selection frame stays hidden until focus2 shows it; blur2 hides it again.
		selectedImage.a(false);
		b(selectedImage);


		com.badlogic.gdx.g.a.b.a_2 avatarButton = new com.badlogic.gdx.g.a.b.a_2(
				new com.badlogic.gdx.g.a.c.q(emptyDrawable));
		// The touch listener has an empty handler, so touching the seat does nothing yet.
		avatarButton.a(new SeatTouchListener(this));

		b(avatarButton);
		c(emptyRegion.r(), emptyRegion.s());
	}


	@Override
	public void blur2() {
		super.blur2();
		selectedImage.a(false);
	}


	public int getSeatIndex() {
		return seatIndex;
	}


	@Override
	public void focus2() {
		super.focus2();
		selectedImage.a(true);
	}

}
