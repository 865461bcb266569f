/*
 * Closes the leave-table dialog when its Cancel button confirms, ignoring the result value passed
 * in.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class CancelLeaveListener implements Callback {
	final LeaveTableDialog dialog;
	CancelLeaveListener(LeaveTableDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result) {
		dialog.dismiss();
		
	}
}
