/*
 * Accepts a typed character only when TextInputField.allowedChars contains it, so spaces and
 * non-ASCII characters are rejected.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class PasswordCharFilter implements TextField.TextFieldFilter{
final TextInputField owner;
PasswordCharFilter(TextInputField owner){
	this.owner=owner;
}
@Override
public boolean acceptChar(TextField textField,char c) {
	return TextInputField.allowedChars.contains(c);

}
}
