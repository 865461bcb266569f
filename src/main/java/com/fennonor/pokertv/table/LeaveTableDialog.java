package com.fennonor.pokertv.table;

import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.ui.PopupWindow;
import com.fennonor.pokertv.ui.ToggleButton;

public class LeaveTableDialog extends PopupWindow {

	PokerTableController table;
	
	public LeaveTableDialog(PokerTableController table) {
		super("Leave", "Are you sure to leave the table?");
		this.table = table;
	}
	@Override
	protected void addOkButton() {
		
		ToggleButton ok = new ToggleButton("Leave");

		addActor(ok);
		// The buttons sit at halfWidth/2 and 3·halfWidth/2, e.g. getWidth() of 600 gives x 150 and
		// 450.
		float halfWidth = getWidth()/2;
		ok.setPosition(halfWidth-halfWidth/2, 140, Align.center);

		this.keyHandler.setDefaultFocus(ok);
		this.keyHandler.setFocus(ok);

		ok.setConfirmListener(new LeaveOkListener(this));
		ToggleButton cancel = new ToggleButton("Cancel");
		addActor(cancel);

		cancel.setPosition(halfWidth+halfWidth/2, 140, Align.center);
		cancel.setConfirmListener(new CancelLeaveListener(this));
		// Focus navigation links the two buttons both ways: right from Leave, left from Cancel.
		ok.setRightNeighbor(cancel);
		cancel.setLeftNeighbor(ok);
	
		
	}
	

}
