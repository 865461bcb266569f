package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;

/**
 * Runs the same keyboard call as focus, passing the field's current text.
 */
class KeyboardOpener implements Callback{
final TextInputField owner;
KeyboardOpener(TextInputField owner){
	this.owner=owner;
}
@Override
public void onResult(Object result) {
	Gdx.input.getTextInput(owner.keyboardCallback, "",owner.textField.getText(),"");
}
}
