/*
 * Popup asking whether to leave the game, with OK and Cancel buttons side by side that are linked
 * to each other as neighbours.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.ui.PopupWindow;
import com.fennonor.pokertv.ui.ToggleButton;

public class LeaveGameDialog extends PopupWindow {

    public LeaveGameDialog() {
        super("Leave Game", "Thank you for playing with us and welcome to\ncome back to get daily bonus.\nWould you like to leave now?");
    }

    @Override
    protected void addOkButton() {
        ToggleButton okButton = new ToggleButton("OK");
        addActor(okButton);
        float halfWidth = getWidth() / 2.0F;
        // OK is centred at a quarter of the width and Cancel at three quarters, both at y 140.
        // With a width of 800, the centres are x 200 and x 600.
        okButton.setPosition(halfWidth - halfWidth / 2.0F, 140.0F, Align.center);
        // OK gets focus when the dialog opens and is also the default focus.
        keyHandler.setDefaultFocus(okButton);
        keyHandler.setFocus(okButton);
        okButton.setConfirmListener(new ConfirmLeaveCallback(this));

        ToggleButton cancelButton = new ToggleButton("Cancel");
        addActor(cancelButton);
        cancelButton.setPosition(halfWidth + halfWidth / 2.0F, 140.0F, Align.center);
        cancelButton.setConfirmListener(new CancelLeaveCallback(this));
        // The neighbour links let focus move between the two buttons in either direction.
        okButton.setRightNeighbor(cancelButton);
        cancelButton.setLeftNeighbor(okButton);
    }
}
