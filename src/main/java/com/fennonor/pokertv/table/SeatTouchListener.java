/*
 * Click listener that a seat's avatar button registers, keeping a reference to the TableSeat it
 * belongs to.
 */
package com.fennonor.pokertv.table;

class SeatTouchListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final TableSeat seat;
	SeatTouchListener(final TableSeat seat) {
		super();
		this.seat = seat;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {

	}
}
