/*
 * Keyboard and remote input for the stake-type screen. Left and right follow the type buttons'
 * neighbor links and keep screen.activeButton in step with the focused button. Every other key
 * goes to KeyNavigator, and back dismisses the screen.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Input;
import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.MenuNode;
import com.fennonor.pokertv.table.ActionButton;

/**
 * Key handling for PokerTypeScreen. It needs activeButton set by showType before DPAD_LEFT or DPAD_RIGHT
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
      // DPAD_LEFT and DPAD_RIGHT are always claimed, even with no neighbor, so KeyNavigator never sees
      // them.
      if(keycode != Input.Keys.DPAD_LEFT && keycode != Input.Keys.DPAD_RIGHT) {
         claim = super.keyDown(keycode);
      } else {
         claim = true;
         switch(keycode) {
         case Input.Keys.DPAD_LEFT:
            if(this.screen.activeButton.getLeftNeighbor() != null) {
               this.moveFocus(this.screen.activeButton, this.screen.activeButton.getLeftNeighbor());
            }
            break;
         case Input.Keys.DPAD_RIGHT:
            if(this.screen.activeButton.getRightNeighbor() != null) {
               this.moveFocus(this.screen.activeButton, this.screen.activeButton.getRightNeighbor());
            }
         }
      }

      return claim;
   }

   /**
    * With no target, the old node is recorded as pressedItem. A disabled target changes nothing,
    * so activeButton and the focus both stay where they were.
    */
   protected void moveFocus(MenuNode oldFocus, MenuNode newFocus) {
      if(newFocus == null) {
         this.pressedItem = oldFocus;
      }

      if(newFocus != null && !newFocus.isDisabled()) {
         // activeButton is updated before blur and focus, so the screen's record matches the
         // focused button.
         this.screen.activeButton = (ActionButton)newFocus;
         oldFocus.blur();
         newFocus.focus();
      }

   }

   @Override
   protected boolean isBackAllowed() {
      // Back dismisses the screen here as a side effect, then reports back as allowed.
      this.screen.dismiss();
      return true;
   }
}
