package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * A callback that returns to the lobby when the menu action is chosen.
 *
 */
class LobbyListener implements Callback
{
   final TableMenu menu;
   final TableScreen screen;

   /**
    * Constructor.
    * 
    * @param menu the menu
    * @param screen the table screen
    */
   LobbyListener(TableMenu menu, TableScreen screen)
   {
      this.menu = menu;
      this.screen = screen;
   }

   @Override
   public void onResult(Object result)
   {
      // Only the screen's tableManager is used; the menu is neither closed here nor read, and the
      // result is ignored.
      screen.tableManager.leaveTable();
   }
}
