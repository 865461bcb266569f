package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * A callback after the menu action is done.
 *
 */
class StandUpListener implements Callback
{
   final TableMenu menu;
   final TableScreen screen;

   /**
    * Constructor.
    * 
    * @param menu the menu
    * @param screen the table screen
    */
   StandUpListener(TableMenu menu, TableScreen screen)
   {
      this.menu = menu;
      this.screen = screen;
   }

   /**
    * The result argument is ignored; the menu is closed before the stand-up request is sent.
    */
   @Override
   public void onResult(Object result)
   {
      // Close menu
      menu.dismiss();

      // Stand up
      screen.tableManager.exitIfSeated();
   }
}
