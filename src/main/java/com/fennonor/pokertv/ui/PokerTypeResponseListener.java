package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.GetTablesRequest;

/**
 * Receives GetTablesRequest replies for PokerTypeScreen.selectType.
 */
class PokerTypeResponseListener implements Callback {
   final PokerTypeScreen screen;

   PokerTypeResponseListener(PokerTypeScreen screen) {
      this.screen = screen;
   }

   /**
    * Only result 1 applies the tables, and only on the libGDX render thread via postRunnable.
    * Other results only end the load there.
    */
   public void handleResponse(GetTablesRequest response) {
      switch(response.getResult()) {
      case 1:
         Gdx.app.postRunnable(new ApplyTablesRunnable(this, response));
         return;
      default:
         Gdx.app.postRunnable(new Runnable() {
            public void run() {
               PokerTypeResponseListener.this.screen.endLoading();
            }
         });
      }
   }

   @Override
   public void onResult(Object arg) {
      this.handleResponse((GetTablesRequest)arg);
   }
}
