package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.RequestCmdPush;

/**
 * The turn countdown in slot 0 of the action bar. setTurnState restarts the countdown from the
 * table's timeout.
 */
public class TurnCountdown extends CountdownTimer {

  public TurnCountdown(String text) {
    super("poker_action_bar_fnt", "poker_table.pack", text, "action_btn2");
  }

  public void setTurnState(RequestCmdPush push, BetInfo tableData) {
    CountdownAction countdown = new CountdownAction();
    countdown.setDuration(tableData.info.speed / 1000f);
    totalSeconds = (long) (tableData.info.speed / 1000f);
    warningPlayed = false;

    // reset performs this same step without starting a new countdown.
    clearActions();
    addAction(countdown);
  }

  public void reset() {
    clearActions();
  }
}
