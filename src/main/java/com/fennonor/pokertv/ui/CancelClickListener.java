/*
 * Cancel action for ConfirmDialog: it dismisses the dialog first, then passes the dialog to
 * onCancel when one is set.
 */
package com.fennonor.pokertv.ui;

class CancelClickListener implements com.fennonor.pokertv.message.Callback {
	final ConfirmDialog dialog;
	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object myObj) {
		dialog.dismiss();
		if(dialog.onCancel != null) {
			dialog.onCancel.onResult(dialog);
		}
	}
}
