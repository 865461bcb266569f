/*
 * Handles the tournament-type reply for TournamentListStage.load: onResult casts the result to
 * GetTournamentTypesRequest, and only result code 1 reaches applyTables.
 */
package com.fennonor.pokertv.ui;

class TournamentTypesCallback implements com.fennonor.pokertv.message.Callback {
	final TournamentListStage owner;
	
	TournamentTypesCallback(TournamentListStage owner) {
		this.owner = owner;
	}

	public void handleTypes(com.fennonor.pokertv.g.request.GetTournamentTypesRequest req) {
		// Any other code leaves the stage's tables null, so the next load call asks again.
		if(req.getResult() == 1) {
			owner.applyTables(req.types);
		}
	}
	
	@Override
	public void onResult(Object result) {
		handleTypes((com.fennonor.pokertv.g.request.GetTournamentTypesRequest) result);
		
	}

}
