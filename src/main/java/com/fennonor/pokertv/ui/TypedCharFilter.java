package com.fennonor.pokertv.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Same rule as InputCharFilter: only characters in allowedChars pass.
 */
class TypedCharFilter implements TextField.TextFieldFilter{

	final TextInputField owner;
	TypedCharFilter(TextInputField owner){
		this.owner=owner;
	}
	@Override
	public boolean acceptChar(TextField textField, char c) {
		return TextInputField.allowedChars.contains(c);
	}

}
