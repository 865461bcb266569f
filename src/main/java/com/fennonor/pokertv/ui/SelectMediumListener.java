/*
 * Focus callback for the Medium button. It schedules type 3 through PokerTypeScreen.scheduleType's
 * half-second delay.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class SelectMediumListener implements Callback {
   final PokerTypeScreen screen;

   SelectMediumListener(PokerTypeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onResult(Object arg) {
      this.screen.scheduleType(3);
   }
}
