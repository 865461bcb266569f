package com.fennonor.pokertv.table;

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
		// w2 is half of n(); the buttons sit at w2/2 and 3·w2/2, e.g. n() of 600 gives x 150 and
		// 450.
		float w2 = getWidth()/2;
		// last argument 1 = center alignment
		ok.setPosition(w2-w2/2, 140, 1);

		this.keyHandler.setDefaultFocus(ok);
		this.keyHandler.setFocus(ok);

		ok.setConfirmListener(new LeaveOkListener(this));
		ToggleButton cancel = new ToggleButton("Cancel");
		addActor(cancel);

		cancel.setPosition(w2+w2/2, 140, 1);
		cancel.setConfirmListener(new CancelLeaveListener(this));
		// Focus navigation links the two buttons both ways: down from Leave, up from Cancel.
		ok.setDown(cancel);
		cancel.setUp(ok);
	
		
	}
	

}
