/*
 * Copies text accepted in the system input dialog into the owner's TextField; cancelling leaves
 * the text unchanged.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Input;

class KeyboardCallback implements Input.TextInputListener{
final TextInputField owner;
KeyboardCallback(TextInputField owner){
	this.owner=owner;
}
@Override
public void input(String text) {
	owner.textField.setText(text);
}
@Override
public void canceled() {
	
}
}
