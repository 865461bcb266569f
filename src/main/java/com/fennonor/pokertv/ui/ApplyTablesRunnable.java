/*
 * Runs on the render thread after a successful table request. It hands the tables to the screen
 * only while the response's room still equals PokerTypeScreen.pokerType, so a reply for a type the
 * user has left is dropped.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.g.request.GetTablesRequest;

class ApplyTablesRunnable implements Runnable {
   final PokerTypeResponseListener listener;
   final GetTablesRequest response;

   ApplyTablesRunnable(PokerTypeResponseListener listener, GetTablesRequest response) {
      this.listener = listener;
      this.response = response;
   }

   @Override
   public void run() {
      if(this.response.room == PokerTypeScreen.pokerType) {
         this.listener.screen.setTables(this.response.tables);
      }

   }
}
