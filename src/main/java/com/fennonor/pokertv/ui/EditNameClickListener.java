/*
 * On confirm, opens the platform text-input prompt titled Edit Name, prefilled with the current
 * label text and an empty hint; the answer goes to the field's inputListener.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;

class EditNameClickListener implements com.fennonor.pokertv.message.Callback {
	final EditNameField editor;
	EditNameClickListener(EditNameField editor) {
		this.editor = editor;
	}

	@Override
	public void onResult(Object myObj) {
		Gdx.input.getTextInput(editor.inputListener, "Edit Name", editor.nameLabel.getText(), "");
	}
}
