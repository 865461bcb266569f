/*
 * A menu item with an icon, a single-line TextField and two nine-patch frames, switching between a
 * blurred look (tinted background, white text) and a focused look (focus frame, black text, tinted
 * icon). Focusing or confirming the field opens the platform text dialog with the current text.
 * KeyboardCallback writes the result back, and typed characters are checked against allowedChars.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.table.MenuItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Stays in the blurred state until focus; the confirm callback and focus both call Gdx.input.getTextInput with
 * keyboardCallback.
 */
public class TextInputField extends MenuItem {
	/**
	 * Shared by focus and KeyboardOpener, so every dialog reply lands in textField.
	 */
	Input.TextInputListener keyboardCallback = new KeyboardCallback(this);
	TextField textField;
	// characters accepted by the input filters
	final static Set allowedChars = new HashSet();
	static{
		// Filled once at class load with ASCII letters, digits and punctuation but no space, so
		// both filters reject spaces.
		for(char c : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890,./';[]\\`=-~!@#$%^&*()_+{}|:\"<>?".toCharArray()) allowedChars.add(c);
	}
	private Image focusImage;
	private Color accentColor=ColorUtils.parseHex("#0D96BD");
	private Image background;
	private Image icon;
	public TextInputField(String iconName,String initText,boolean isPassword){
		this(iconName,initText,isPassword,798, 92);
	}	
	public TextInputField(String iconName,String initText,boolean isPassword, float width, float height){
		this.setSize(width, height);
		TextureAtlas atlas=PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		background=new Image(new NinePatchDrawable(new NinePatch(atlas.findRegion("input_normal"), 19, 19, 8, 8)));
		background.setSize(width, height);
		background.setPosition(0, 0);
		background.setColor(accentColor);
		addActor(background);
		focusImage=new Image(new NinePatchDrawable(new NinePatch(atlas.findRegion("input_focus"), 59, 59, 56, 56)));
		// The focus frame is 92 wider and 94 taller than the background, e.g. 890×186 for the
		// default 798×92, and is centred so it overhangs every side.
		focusImage.setSize(background.getWidth()+92, background.getHeight()+94);
		focusImage.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(focusImage);
		
		textField=new TextField("", new TextField.TextFieldStyle(FontCache.getArialFont(60), Color.WHITE, null, null, null));
		textField.setAlignment(Align.left);
		textField.setPosition(100, 55, Align.left);
		textField.setWidth(650);
		// initText is only the hint shown while the field is empty; the real text starts as "", so
		// getText returns "" until something is entered.
		textField.setMessageText(initText);
		if(isPassword){
			textField.setPasswordCharacter('*');
			textField.setPasswordMode(true);
			textField.setTextFieldFilter(new PasswordCharFilter(this));			
		}else{
			textField.setTextFieldFilter(new TextCharFilter(this));		
			
		}
		icon=new Image(atlas.findRegion(iconName));
		icon.setPosition(52.11f, 46.16f, Align.center);
		addActor(icon);
		addActor(textField);
		// Must run last: blur dereferences focusImage, background, textField and icon, which are
		// all assigned above.
		this.blur();
		this.setConfirmListener(new KeyboardOpener(this));
	}
	
	@Override
	public void blur() {
		super.blur();
		focusImage.setVisible(false);
		background.setVisible(true);
		textField.getStyle().fontColor=Color.WHITE;
		icon.setColor(Color.WHITE);
		
	}
	
	public String getText() {
		return textField.getText();
	}
	
	@Override
	public void focus() {
		super.focus();
		focusImage.setVisible(true);
		background.setVisible(false);
		textField.getStyle().fontColor=Color.BLACK;
		icon.setColor(accentColor);
		// Runs on every focus, so moving onto the field opens the dialog at once with the current
		// text as its default.
		Gdx.input.getTextInput(keyboardCallback, "",textField.getText(),"");
	}
}
