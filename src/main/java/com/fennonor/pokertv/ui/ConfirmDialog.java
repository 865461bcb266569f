/*
 * Two-button popup built on PopupWindow. addOkButton places Confirm and Cancel side by side with
 * left/right key links, and each button's listener dismisses the dialog before calling the
 * matching callback with the dialog. showDialog is the usual entry point: it attaches the dialog,
 * wires both callbacks and slides it in.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;

public class ConfirmDialog extends PopupWindow {
	protected ToggleButton confirmButton;
	protected ToggleButton cancelButton;
	
	/**
	 * Either callback may be null; the listeners then only dismiss.
	 */
	protected com.fennonor.pokertv.message.Callback onConfirm;
	protected com.fennonor.pokertv.message.Callback onCancel;
	
	public ConfirmDialog(String title, String message) {
		super(title, message);
	}
	
	/**
	 * Returns null and shows nothing when parent is null.
	 */
	public static ConfirmDialog showDialog(com.badlogic.gdx.scenes.scene2d.Stage parent, String title, String message, com.fennonor.pokertv.message.Callback onConfirm, com.fennonor.pokertv.message.Callback onCancel) {
		if(parent != null) {
			ConfirmDialog dialog = new ConfirmDialog(title, message);
			// The dialog joins the stage's window layer before show, so dismiss can later reach
			// that stage through getStage.
			com.fennonor.pokertv.hand.UiHelper.getWindowLayer(parent).addActor(dialog);
			dialog.setOnConfirm(onConfirm);
			dialog.setOnCancel(onCancel);
			dialog.show();
			return dialog;
		} 
		return null;
	}
	
	public void setOnConfirm(com.fennonor.pokertv.message.Callback callback) {
		this.onConfirm = callback;
	}
	
	public void setOnCancel(com.fennonor.pokertv.message.Callback callback) {
		this.onCancel = callback;
	}
	
	/**
	 * Needs confirmButton, which exists only once addOkButton has run; the same holds for
	 * cancelButton in setCancelText.
	 */
	public void setConfirmText(String confirmText) {
		confirmButton.setText(confirmText);
	}
	
	public void setCancelText(String cancelText) {
		cancelButton.setText(cancelText);
	}
	
	@Override
	protected void addOkButton() {
		confirmButton = new ToggleButton("Confirm");
		addActor(confirmButton);
		// With a width of 800, halfWidth is 400, Confirm sits at x 200 and Cancel at x 600.
		final float halfWidth = getWidth() / 2f;
		
		confirmButton.setPosition(halfWidth - halfWidth/2f, 140f, Align.center);
		// keyHandler must already exist here. Confirm is both the default and the initial focus.
		keyHandler.setDefaultFocus(confirmButton);
		keyHandler.setFocus(confirmButton);
		confirmButton.setConfirmListener(new ConfirmClickListener(this));
		
		cancelButton = new ToggleButton("Cancel");
		addActor(cancelButton);
		cancelButton.setPosition(halfWidth + halfWidth/2f, 140f, Align.center);
		cancelButton.setConfirmListener(new CancelClickListener(this));
		
		// These links let the left and right keys move focus between the two buttons.
		confirmButton.setRightNeighbor(cancelButton);
		cancelButton.setLeftNeighbor(confirmButton);
	}
	
}
