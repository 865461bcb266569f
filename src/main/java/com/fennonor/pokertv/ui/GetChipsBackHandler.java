/*
 * Back-key handler for the chip shop: pressing back dismisses controller and reports the key as
 * allowed.
 */
package com.fennonor.pokertv.ui;

class GetChipsBackHandler extends com.fennonor.pokertv.table.KeyNavigator {
	GetChipsStage controller;
	final GetChipsStage parent;
	public GetChipsBackHandler(GetChipsStage parent, GetChipsStage controller) {
		super(null);
		this.parent = parent;
		this.controller = controller;
	}

	@Override
	protected boolean isBackAllowed() {
		controller.dismiss();
		return true;
	}

}
