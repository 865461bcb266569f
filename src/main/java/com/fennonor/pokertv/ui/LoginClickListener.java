package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class LoginClickListener implements Callback{
final LobbyMenuScreen owner;
LoginClickListener(LobbyMenuScreen owner){
	this.owner=owner;
}
@Override
public void onResult(Object result) {
		
		// The page is created and added to owner.getStage() once; later clicks reuse it.
		if (owner.loginScreen == null) {
			owner.loginScreen = new LoginPage();
			owner.getStage().addActor(owner.loginScreen);
		}
		owner.loginScreen.toFront();
		owner.loginScreen.show();
		owner.dismiss();
	}
}
