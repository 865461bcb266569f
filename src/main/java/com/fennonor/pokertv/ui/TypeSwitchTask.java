/*
 * Timer task queued by PokerTypeScreen.scheduleType. When it fires, it calls selectType with the
 * screen's pendingType as of that moment.
 */
package com.fennonor.pokertv.ui;

class TypeSwitchTask extends com.badlogic.gdx.utils.Timer.Task {
   final PokerTypeScreen screen;

   TypeSwitchTask(PokerTypeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      this.screen.selectType(this.screen.pendingType);
   }
}
