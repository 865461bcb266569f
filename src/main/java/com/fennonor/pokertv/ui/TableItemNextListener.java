/*
 * Down-key callback for a lobby row. It scrolls the list to the row linked below it by TableList;
 * the last row has no link, so nothing happens there.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class TableItemNextListener implements Callback {
   final TableList list;

   TableItemNextListener(TableList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TableListItem item = (TableListItem)arg;
      TableListItem neighbor = (TableListItem)item.getDownNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
