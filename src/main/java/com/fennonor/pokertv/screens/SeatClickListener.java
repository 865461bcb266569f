/*
 * Callback that casts its result to TableSeat and passes it to the owning screen's onSeatClicked.
 * Any other type throws ClassCastException.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.table.TableSeat;

class SeatClickListener implements Callback {
	final TableScreen screen;

	SeatClickListener(TableScreen owner) {
		screen = owner;
	}
	
	@Override
	public void onResult(Object result) {
		screen.onSeatClicked((TableSeat) result);
	}
}
