package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.MenuNode;
import com.fennonor.pokertv.table.ActionButton;

/**
 * Key handling for PokerTypeScreen. It needs activeButton set by showType before keys 21 or 22
 * arrive.
 */
public class PokerTypeKeyHandler extends KeyNavigator {
   private PokerTypeScreen screen;

   public PokerTypeKeyHandler(PokerTypeScreen screen) {
      super(null);
      this.screen = screen;
   }

   @Override
   public boolean keyDown(int keycode) {
      boolean claim;
      // Keycodes 21 and 22 are always claimed, even with no neighbor, so KeyNavigator never sees
      // them.
      if(keycode != 21 && keycode != 22) {
         claim = super.keyDown(keycode);
      } else {
         claim = true;
         switch(keycode) {
         case 21:
            if(this.screen.activeButton.getLeftNeighbor() != null) {
               this.moveFocus(this.screen.activeButton, this.screen.activeButton.getLeftNeighbor());
            }
            break;
         case 22:
            if(this.screen.activeButton.getUpNeighbor() != null) {
               this.moveFocus(this.screen.activeButton, this.screen.activeButton.getUpNeighbor());
            }
         }
      }

      return claim;
   }

   protected void moveFocus(MenuNode oldFocus, MenuNode newFocus) {
      // With no target, oldFocus is kept as pressedItem.
      if(newFocus == null) {
         this.pressedItem = oldFocus;
      }

      if(newFocus != null && !newFocus.isDisabled()) {
         this.screen.activeButton = (ActionButton)newFocus;
         oldFocus.blur2();
         newFocus.focus2();
      }

   }

   /**
    * Back closes the screen and reports the key as handled.
    */
   @Override
   protected boolean isBackAllowed() {
      this.screen.dismiss();
      return true;
   }
}
