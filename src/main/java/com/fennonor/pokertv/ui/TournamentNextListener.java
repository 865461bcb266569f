/*
 * Installed by TournamentList as every row's down listener; it casts the argument to a row and
 * passes its down neighbour, when present, to scrollToItem.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

/**
 * Scrolls to the right-linked row. The last row has none.
 */
class TournamentNextListener implements Callback {
   final TournamentList list;

   TournamentNextListener(TournamentList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TournamentRow row = (TournamentRow)arg;
      TournamentRow neighbor = (TournamentRow)row.getDownNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
