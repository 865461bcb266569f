/*
 * When the dialog's Leave button confirms, calls leaveTable on the dialog's table controller; the
 * result value is ignored.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class LeaveOkListener implements Callback {
	final LeaveTableDialog dialog;
	LeaveOkListener(LeaveTableDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result) {
		dialog.table.leaveTable();
	}
}
