/*
 * The back key dismisses the tournament list overlay and reports the key as allowed.
 */
package com.fennonor.pokertv.ui;

public class TournamentListBackHandler extends com.fennonor.pokertv.table.KeyNavigator {
	private TournamentListStage stage;
	public TournamentListBackHandler(TournamentListStage stage) {
		super(null);
		this.stage = stage;
		
	}

	@Override
	protected boolean isBackAllowed() {
		stage.dismiss();
		return true;
	}

}
