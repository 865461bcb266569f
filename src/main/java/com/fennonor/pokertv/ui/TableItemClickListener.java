/*
 * Confirm callback for a lobby row. It opens the table through UiHelper.showTableByCode, passing
 * the tableId of the row's TableListing.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class TableItemClickListener implements Callback {
   final TableList list;

   TableItemClickListener(TableList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TableListItem item = (TableListItem)arg;
      UiHelper.showTableByCode(item.getTable().tableId);
   }
}
