/*
 * Installed by TournamentList as every row's up listener; the first row's up neighbour is null, so
 * pressing up there leaves the view unchanged.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

/**
 * Scrolls to the row from getUpNeighbor, when one exists.
 */
class TournamentPrevListener implements Callback {
   final TournamentList list;

   TournamentPrevListener(TournamentList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TournamentRow row = (TournamentRow)arg;
      TournamentRow neighbor = (TournamentRow)row.getUpNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
