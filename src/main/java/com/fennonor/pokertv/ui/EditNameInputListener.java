/*
 * Receives text from the name prompt. Cancelling leaves the label and name unchanged.
 */
package com.fennonor.pokertv.ui;

class EditNameInputListener implements com.badlogic.gdx.Input.TextInputListener {
	final EditNameField owner;
	EditNameInputListener(EditNameField owner) {
		this.owner = owner;
	}

	@Override
	public void canceled() {
	}

	@Override
	public void input(String text) {
		// only send a valid, changed name
		if(com.fennonor.pokertv.net.StringUtils.isNotBlank(text) && !owner.name.equals(text)) {
			owner.nameLabel.setText(text);
			owner.name = owner.nameLabel.getText();
			owner.parentStage.showMessage("Update ...");
			com.fennonor.pokertv.ServerApi.updateProfile(text, null, null, new RenameResponseHandler(this));
		}
	}
}
