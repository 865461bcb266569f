package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

/**
 * Confirming a row opens the buy-chips dialog when the player has less than the fee. Holding
 * exactly the fee is enough to join.
 */
class TournamentClickListener implements Callback {
   final TournamentList list;

   TournamentClickListener(TournamentList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TournamentRow row = (TournamentRow)arg;
      com.fennonor.pokertv.message.push.TableInfo table = row.getTable();
      if(table.fee > Config.playerChips) {
         UiHelper.showNotEnoughChipsDialog(this.list.getStage());
      } else {
         UiHelper.showTableById(table.type);
      }

   }
}
