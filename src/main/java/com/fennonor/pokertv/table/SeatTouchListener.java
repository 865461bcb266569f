package com.fennonor.pokertv.table;

class SeatTouchListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final TableSeat seat;
	SeatTouchListener(final TableSeat table) {
		super();
		this.seat = table;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {

	}
}
