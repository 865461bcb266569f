package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

/**
 * Scrolls to the right-linked row. The last row has none.
 */
class TableInfoNextListener implements Callback {
   final TableInfoList list;

   TableInfoNextListener(TableInfoList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TableListRow row = (TableListRow)arg;
      TableListRow neighbor = (TableListRow)row.getDownNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
