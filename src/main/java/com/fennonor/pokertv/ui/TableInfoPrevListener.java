package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

/**
 * Scrolls to the row from getUpNeighbor, when one exists.
 */
class TableInfoPrevListener implements Callback {
   final TableInfoList list;

   TableInfoPrevListener(TableInfoList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TableListRow row = (TableListRow)arg;
      TableListRow neighbor = (TableListRow)row.getUpNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
