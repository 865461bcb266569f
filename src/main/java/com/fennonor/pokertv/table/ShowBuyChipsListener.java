package com.fennonor.pokertv.table;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

/**
 * A callback that closes the menu and opens the buy chips dialog.
 *
 */
class ShowBuyChipsListener implements Callback
{
   final TableMenu menu;

   /**
    * Constructor.
    * 
    * @param menu the menu
    */
   ShowBuyChipsListener(TableMenu menu)
   {
      this.menu = menu;
   }

   @Override
   public void onResult(Object result)
   {
      // The result argument is ignored; the menu closes before the dialog opens.
      menu.dismiss();

      UiHelper.showBuyChipsDialog(menu.getStage());
   }
}
