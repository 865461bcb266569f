/*
 * Focus callback for the Tiny button. It schedules type 1 through PokerTypeScreen.scheduleType's
 * half-second delay.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class SelectTinyListener implements Callback {
   final PokerTypeScreen screen;

   SelectTinyListener(PokerTypeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onResult(Object arg) {
      this.screen.scheduleType(1);
   }
}
