/*
 * Focus callback for the Small button. It schedules type 2 through PokerTypeScreen.scheduleType's
 * half-second delay.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class SelectSmallListener implements Callback {
   final PokerTypeScreen screen;

   SelectSmallListener(PokerTypeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onResult(Object arg) {
      this.screen.scheduleType(2);
   }
}
