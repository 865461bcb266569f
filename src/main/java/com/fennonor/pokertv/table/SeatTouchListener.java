package com.fennonor.pokertv.table;

class SeatTouchListener extends com.badlogic.gdx.g.a.c.g {
	final TableSeat seat;
	SeatTouchListener(final TableSeat table) {
		super();
		this.seat = table;
	}

	@Override
	public void b(com.badlogic.gdx.g.a.f event, float x, float y) {

	}
}
