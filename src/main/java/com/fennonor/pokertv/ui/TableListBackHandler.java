package com.fennonor.pokertv.ui;

public class TableListBackHandler extends com.fennonor.pokertv.table.KeyNavigator {
	private TableListStage stage;
	public TableListBackHandler(TableListStage stage) {
		super(null);
		this.stage = stage;
		
	}

	@Override
	protected boolean isBackAllowed() {
		// Back dismisses the stage and reports the key as handled.
		stage.dismiss();
		return true;
	}

}
