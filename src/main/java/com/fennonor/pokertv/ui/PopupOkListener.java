/*
 * OK action for PopupWindow: dismisses the popup, then runs its callback, if one is set, with the
 * popup itself as data.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class PopupOkListener implements Callback {
	final PopupWindow popup;

	PopupOkListener(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onResult(Object data) {
		this.popup.dismiss();
		if (this.popup.callback != null)
			this.popup.callback.onResult(this.popup);
	}
}
