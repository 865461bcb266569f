/*
 * Keeps one row per tournament, stacked top to bottom in a 1920-wide group that sits inside a
 * scroll pane. setTableInfos rebuilds the rows, places them 96 apart, links each row to its
 * neighbours and gives every row the same three callbacks. The down and up callbacks call
 * scrollToItem, which reads the pane height, so setScrollPane must run before any row can be moved
 * to.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Same layout and scrolling as TableList, but rows are new TournamentRow objects each time and are
 * not pooled.
 */
public class TournamentList extends com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup {
   /**
    * Rows in display order. A row's position here matches its place on screen, and scrollToItem
    * relies on that.
    */
   private List items = new ArrayList();
   /**
    * Row count times 96; zero when the list is empty.
    */
   private float contentHeight;
   private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane;
   /**
    * Each callback is created once and shared by every row.
    */
   private Callback clickListener = new TournamentClickListener(this);
   private Callback nextListener = new TournamentNextListener(this);
   private Callback prevListener = new TournamentPrevListener(this);

   public TournamentList() {
   }

   /**
    * Same rule as TableList.scrollToItem. With six rows (576), index 1 gives 576 - 96 - 48 = 432.
    */
   void scrollToItem(TournamentRow row) {
      com.badlogic.gdx.math.Vector2 pos = row.localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
      int index = this.items.indexOf(row);
      // Scrolls only when the row's stage y is below zero or above the pane height less 48;
      // otherwise the view stays put.
      if(pos.y < 0.0F || pos.y > this.scrollPane.getHeight() - 48.0F) {
         // A row that is not in items gives -1 and is ignored.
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
      // Follows the row count, so the pane's scroll range grows with the list.
      return this.contentHeight;
   }

   public void setScrollPane(com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane) {
      this.scrollPane = scrollPane;
   }

   /**
    * Each call builds new rows, so the order in infos becomes the order from top to bottom.
    */
   public void setTableInfos(com.fennonor.pokertv.message.push.TableInfo[] infos) {
      Iterator it = this.items.iterator();

      while(it.hasNext()) {
         TournamentRow oldRow = (TournamentRow)it.next();
         // Detaches the old rows from the group; clearing the list alone would leave them drawn.
         oldRow.remove();
      }

      this.items.clear();
      // infos must not be null; an empty array gives height 0 and no rows.
      this.contentHeight = (float)(infos.length * 96);
      int index = 0;

      TournamentRow row;
      for(int i = 0; i < infos.length; ++i) {
         com.fennonor.pokertv.message.push.TableInfo table = infos[i];
         row = new TournamentRow(index, table);
         this.addActor(row);
         this.items.add(row);
         // size() already counts the new row, so row i lands at contentHeight - (i+1)*96; with
         // three rows, row 0 sits at 192 and row 2 at 0.
         row.setPosition(0.0F, this.contentHeight - (float)this.items.size() * 96.0F);
         ++index;
      }

      this.setSize(1920.0F, this.contentHeight);
      // Holds the previous row while linking, starting at null so the first row has no up
      // neighbour.
      row = null;
      TournamentRow current;
      for(Iterator iterator = this.items.iterator(); iterator.hasNext(); row = current) {
         current = (TournamentRow)iterator.next();
         // Cleared before linking, so the last row keeps no neighbor below.
         current.setDownNeighbor(null);
         current.setUpNeighbor(row);
         if(row != null) {
            row.setDownNeighbor(current);
         }

         current.setDownListener(this.nextListener);
         current.setUpListener(this.prevListener);
         current.setConfirmListener(this.clickListener);
      }

   }

   /**
    * Returns the live list, not a copy; TournamentListStage takes element 0 as default focus.
    */
   public List getItems() {
      return this.items;
   }
}
