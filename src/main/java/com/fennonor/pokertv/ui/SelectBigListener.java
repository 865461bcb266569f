/*
 * Focus callback for the Big button. It schedules type 4 through PokerTypeScreen.scheduleType's
 * half-second delay.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class SelectBigListener implements Callback {
   final PokerTypeScreen screen;

   SelectBigListener(PokerTypeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onResult(Object arg) {
      this.screen.scheduleType(4);
   }
}
