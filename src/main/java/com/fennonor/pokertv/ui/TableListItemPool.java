/*
 * One shared libGDX Pool of TableListItem rows. TableList obtains rows from it in setTables and
 * frees the old ones back there before building the next list.
 */
package com.fennonor.pokertv.ui;

public class TableListItemPool extends com.badlogic.gdx.utils.Pool {
   private static final TableListItemPool instance = new TableListItemPool();

   public static TableListItemPool getInstance() {
      return instance;
   }

   @Override
   protected Object newObject() {
      return this.createItem();
   }

   /**
    * Called by newObject only when the pool has no free row to hand out.
    */
   protected TableListItem createItem() {
      return new TableListItem();
   }
}
