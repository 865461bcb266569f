package com.fennonor.pokertv.table;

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
        float f = getWidth() / 2.0F;
        okButton.setPosition(f - f / 2.0F, 140.0F, 1);
        // OK starts focused. The neighbour links let focus move between OK and Cancel.
        keyHandler.setDefaultFocus(okButton);
        keyHandler.setFocus(okButton);
        okButton.setConfirmListener(new ConfirmLeaveCallback(this));

        ToggleButton targetButton = new ToggleButton("Cancel");
        addActor(targetButton);
        targetButton.setPosition(f + f / 2.0F, 140.0F, 1);
        targetButton.setConfirmListener(new CancelLeaveCallback(this));
        okButton.setDown((MenuNode) targetButton);
        targetButton.setUp((MenuNode) okButton);
    }
}
