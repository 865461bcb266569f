package com.fennonor.pokertv.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Same rule as PasswordCharFilter: only characters in allowedChars pass.
 */
class TextCharFilter implements TextField.TextFieldFilter{

	final TextInputField owner;
	TextCharFilter(TextInputField owner){
		this.owner=owner;
	}
	@Override
	public boolean acceptChar(TextField textField, char c) {
		return TextInputField.allowedChars.contains(c);
	}

}
