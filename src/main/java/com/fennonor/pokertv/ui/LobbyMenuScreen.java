package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.table.IconTextButton;

public class LobbyMenuScreen extends MenuScreen {
	private IconTextButton loginButton;
	private IconTextButton aboutButton;
	private IconTextButton privacyButton;

	public LobbyMenuScreen() {
		loginButton = createMenuItem("menu_icon_person", "menu_icon_person2",
				"Login", 1);
		aboutButton = createMenuItem("menu_icon_about", "menu_icon_about2",
				"about us", 2);
		privacyButton = createMenuItem(null, null, "Privacy Policy", 3);

		addActor(loginButton);
		addActor(aboutButton);
		addActor(privacyButton);
		inputHandler.setDefaultFocus(loginButton);
		// Links are set in one direction each: down the column, up back to the previous button.
		loginButton.setDownNeighbor(aboutButton);
		aboutButton.setUpNeighbor(loginButton);
		aboutButton.setDownNeighbor(privacyButton);
		privacyButton.setUpNeighbor(aboutButton);
		loginButton.setConfirmListener(new LoginClickListener(
				this));
		privacyButton.setConfirmListener(new PrivacyPolicyListener(
				this));
		// Replaces the login listener, so an account that is no guest (nothing left to bind) gets
		// LogoutListener under the "Logout" label.
		if (!GameConfig.user.bindable) {
			loginButton.setLabel("Logout");
			loginButton.setConfirmListener(new LogoutListener(
					this));
		}
		aboutButton.setConfirmListener(new ShowAboutUsListener(
				this));
	}

	@Override
	public void show() {
		super.show();
		// Falls back to aboutButton when loginButton has no parent.
		if (loginButton != null && loginButton.getParent() != null) {
			inputHandler.setFocus(loginButton);
		} else {
			inputHandler.setFocus(aboutButton);
		}
	}

	LoginPage loginScreen;
	AboutUsPage aboutScreen;

}
