package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

/**
 * A callback for when the close menu is requested.
 *
 */
class CloseMenuListener implements Callback
{
   final TableMenu menu;

   /**
    * Constructor.
    * 
    * @param menu the menu
    */
   CloseMenuListener(TableMenu menu)
   {
      this.menu = menu;
   }

   @Override
   public void onResult(Object result)
   {
      // The result argument is ignored; this only calls dismiss() on the menu.
      menu.dismiss();
   }
}
