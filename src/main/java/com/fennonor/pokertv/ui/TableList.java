/*
 * A vertical list of pooled lobby rows, each 96 tall and 1920 wide, with the first row at the top.
 * setTables returns the old rows to TableListItemPool and builds new ones, stacks them and links
 * each to its neighbors. It also attaches the shared confirm, down and up callbacks. The down and
 * up callbacks call scrollToItem, which needs setScrollPane to have been called first.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableList extends com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup {
   /**
    * Rows in display order. Row i sits at y = contentHeight - (i + 1) * 96.
    */
   private List items = new ArrayList();
   /**
    * Row count times 96. It is also the preferred height, which lets the ScrollPane know how far
    * it can scroll.
    */
   private float contentHeight;
   private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane;
   private Callback clickListener = new TableItemClickListener(this);
   private Callback nextListener = new TableItemNextListener(this);
   /**
    * Every row shares these three callback instances.
    */
   private Callback prevListener = new TableItemPrevListener(this);

   public TableList() {
   }

   /**
    * Scrolls only when pos.y is below 0 or above the scroll pane height minus 48. Example: ten rows (height 960),
    * index 2 gives 960 - 192 - 48 = 720.
    */
   void scrollToItem(TableListItem item) {
      com.badlogic.gdx.math.Vector2 pos = item.localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
      int index = this.items.indexOf(item);
      // Rows still fully inside the viewport are left alone, so the list moves only when the
      // target row is at or past an edge.
      if(pos.y < 0.0F || pos.y > this.scrollPane.getHeight() - 48.0F) {
         if(index > -1) {
            this.scrollPane.scrollTo(0.0F, this.contentHeight - (float)(index * 96) - 48.0F, 0.0F, 0.0F, true, true);
         }
      }

   }

   @Override
   public float getPrefWidth() {
      return 1920.0F;
   }

   @Override
   public float getPrefHeight() {
      return this.contentHeight;
   }

   public void setScrollPane(com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane) {
      this.scrollPane = scrollPane;
   }

   public void setTables(com.fennonor.pokertv.message.push.TableListing[] tables) {
      Iterator it = this.items.iterator();

      while(it.hasNext()) {
         TableListItem oldItem = (TableListItem)it.next();
         // Each old row leaves the group before it is freed. reset is empty, so a pooled row keeps
         // its table and colors until setTable and setIndex overwrite them.
         oldItem.remove();
         TableListItemPool.getInstance().free(oldItem);
      }

      this.items.clear();
      // Example: 3 tables give 288. An empty array gives 0 and no rows.
      this.contentHeight = (float)(tables.length * 96);
      int index = 0;

      TableListItem item;
      for(int i = 0; i < tables.length; ++i) {
         com.fennonor.pokertv.message.push.TableListing table = tables[i];
         item = (TableListItem)TableListItemPool.getInstance().obtain();
         item.setTable(table);
         item.setIndex(index);
         this.addActor(item);
         this.items.add(item);
         // items.size() already counts this row. With 3 tables, row 0 lands at y 192 and row 2 at
         // y 0.
         item.setPosition(0.0F, this.contentHeight - (float)this.items.size() * 96.0F);
         ++index;
      }

      this.setSize(1920.0F, this.contentHeight);
      // Reused from here on as the previous row in the linking pass.
      item = null;
      TableListItem current;
      for(Iterator iterator = this.items.iterator(); iterator.hasNext(); item = current) {
         current = (TableListItem)iterator.next();
         // Cleared first so a pooled row keeps no link from an earlier list. The last row ends
         // with no down link.
         current.setDownNeighbor(null);
         current.setUpNeighbor(item);
         if(item != null) {
            // Each row's down link points to the row after it. TableItemNextListener follows this
            // link.
            item.setDownNeighbor(current);
         }

         current.setDownListener(this.nextListener);
         current.setUpListener(this.prevListener);
         current.setConfirmListener(this.clickListener);
      }

   }

   /**
    * Returns the live list, so callers see later changes.
    */
   public List getItems() {
      return this.items;
   }
}
