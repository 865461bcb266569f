package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

/**
 * Scrolls to the row returned by getUpNeighbor, when there is one.
 */
class TableItemPrevListener implements Callback {
   final TableList list;

   TableItemPrevListener(TableList list) {
      this.list = list;
   }

   @Override
   public void onResult(Object arg) {
      TableListItem item = (TableListItem)arg;
      TableListItem neighbor = (TableListItem)item.getUpNeighbor();
      if(neighbor != null) {
         list.scrollToItem(neighbor);
      }

   }
}
