/*
 * Confirm action for ConfirmDialog: the dialog is dismissed, then handed to onConfirm if that is
 * non-null.
 */
package com.fennonor.pokertv.ui;

class ConfirmClickListener implements com.fennonor.pokertv.message.Callback {
	final ConfirmDialog dialog;
	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object myObj) {
		dialog.dismiss();
		if(dialog.onConfirm != null) {
			dialog.onConfirm.onResult(dialog);
		}
	}
}
