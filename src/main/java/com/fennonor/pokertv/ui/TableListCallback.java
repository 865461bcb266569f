package com.fennonor.pokertv.ui;

/**
 * Passes the tournament-types reply to the owning stage.
 */
class TableListCallback implements com.fennonor.pokertv.message.Callback {
	final TableListStage owner;
	
	TableListCallback(TableListStage owner) {
		this.owner = owner;
	}

	public void handleTypes(com.fennonor.pokertv.g.request.GetTournamentTypesRequest req) {
		// Only result code 1 applies the list. Any other code leaves the stage unchanged.
		if(req.getResult() == 1) {
			owner.applyTables(req.types);
		}
	}
	
	@Override
	public void onResult(Object result) {
		handleTypes((com.fennonor.pokertv.g.request.GetTournamentTypesRequest) result);
		
	}

}
