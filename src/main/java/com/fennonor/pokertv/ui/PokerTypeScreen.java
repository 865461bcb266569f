/*
 * A lobby overlay that lists poker tables for one of four stake types (1 Tiny, 2 Small, 3 Medium,
 * 4 Big). Focusing a type button schedules that type through a 0.5 second timer. When the timer
 * fires, TypeSwitchTask calls selectType, which saves the choice, marks a load in progress and
 * asks ServerApi for tables. PokerTypeResponseListener then posts setTables or endLoading back to
 * the render thread. The static pokerType is shared with ApplyTablesRunnable, which uses it to
 * discard responses for a type that is no longer selected.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.ServerApi;
import com.fennonor.pokertv.data.GamePreferences;
import com.fennonor.pokertv.table.MenuNode;
import com.fennonor.pokertv.table.ActionButton;

public class PokerTypeScreen extends OverlayStage {
   /**
    * Static, so every instance and ApplyTablesRunnable read the same value. The constructor
    * overwrites it with the saved preference.
    */
   static int pokerType = 1;
   private TableList tableList = new TableList();
   private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane;
   private com.badlogic.gdx.scenes.scene2d.ui.Label tableIdLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label blindLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label buyInLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label maxPlayerLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label speedLabel;
   private ActionButton tinyButton;
   private ActionButton smallButton;
   private ActionButton mediumButton;
   private ActionButton bigButton;
   private ActionButton[] typeButtons;
   /**
    * Written both by showType and by PokerTypeKeyHandler.moveFocus. It is null until showType maps
    * a type from 1 to 4.
    */
   ActionButton activeButton;
   /**
    * True from selectType until setTables or endLoading. While it is true, a request for the same
    * type is ignored.
    */
   private boolean loading;
   private com.badlogic.gdx.utils.Timer timer;
   /**
    * At most one switch is waiting at a time; a newer one cancels it.
    */
   private com.badlogic.gdx.utils.Timer.Task pendingTask;
   /**
    * Read by TypeSwitchTask when it fires, not when it is queued, so the latest scheduled type
    * wins.
    */
   int pendingType;

   public PokerTypeScreen() {
      com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
      this.scrollPane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(this.tableList, scrollStyle);
      // Horizontal scrolling is disabled, so only vertical scrolling is possible.
      this.scrollPane.setScrollingDisabled(true, false);
      this.scrollPane.setSize(1920.0F, 716.0F);
      this.addActor(this.scrollPane);
      // TableList needs the pane to measure and scroll in scrollToItem.
      this.tableList.setScrollPane(this.scrollPane);
      this.tableIdLabel = this.createLabel("Table Id", 80.9F, 730.0F, -1);
      this.blindLabel = this.createLabel("Blind", 445.0F, 730.0F, -1);
      this.buyInLabel = this.createLabel("Min/Max BuyIn", 790.68F, 730.0F, -1);
      this.maxPlayerLabel = this.createLabel("Max Player", 1278.08F, 730.0F, -1);
      this.speedLabel = this.createLabel("speed", 1708.47F, 730.0F, -1);
      // The background is added after the scroll pane but before the headers and buttons, so those
      // draw over it. buildBackground brings the scroll pane back in front.
      this.buildBackground();
      this.addActor(this.tableIdLabel);
      this.addActor(this.blindLabel);
      this.addActor(this.buyInLabel);
      this.addActor(this.maxPlayerLabel);
      this.addActor(this.speedLabel);
      this.tinyButton = this.createTypeButton("Tiny", 0.0F, 810.51F);
      this.smallButton = this.createTypeButton("Small", 480.33F, 810.51F);
      this.mediumButton = this.createTypeButton("Medium", 960.67F, 810.51F);
      this.bigButton = this.createTypeButton("Big", 1441.0F, 810.51F);
      this.addActor(this.tinyButton);
      this.addActor(this.smallButton);
      this.addActor(this.mediumButton);
      this.addActor(this.bigButton);
      this.typeButtons = new ActionButton[]{this.tinyButton, this.smallButton, this.mediumButton, this.bigButton};
      // Left/right chain Tiny, Small, Medium, Big. Tiny has no left link and Big has no right link.
      this.tinyButton.setRightNeighbor(this.smallButton);
      this.smallButton.setLeftNeighbor(this.tinyButton);
      this.smallButton.setRightNeighbor(this.mediumButton);
      this.mediumButton.setLeftNeighbor(this.smallButton);
      this.mediumButton.setRightNeighbor(this.bigButton);
      this.bigButton.setLeftNeighbor(this.mediumButton);
      this.keyHandler = new PokerTypeKeyHandler(this);
      // Each type button's focus callback schedules its own type id, from 1 for Tiny to 4 for Big.
      this.tinyButton.setFocusListener(new SelectTinyListener(this));
      this.smallButton.setFocusListener(new SelectSmallListener(this));
      this.mediumButton.setFocusListener(new SelectMediumListener(this));
      this.bigButton.setFocusListener(new SelectBigListener(this));
      this.timer = new com.badlogic.gdx.utils.Timer();
      // Reads the saved type, defaulting to 1. It replaces whatever value an earlier instance left
      // in the static field.
      pokerType = GamePreferences.getInt("poker_type_id", 1);
   }

   private void buildBackground() {
      com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas("table_list_pack");
      com.badlogic.gdx.scenes.scene2d.ui.Image bg = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_bg"));
      this.addActor(bg);
      this.setSize(bg.getWidth(), bg.getHeight());
      this.scrollPane.toFront();
      // The loading indicator is shown from the start, while loading stays false, until the first
      // setTables or endLoading hides it.
      this.showLoading();
   }

   private com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text, float x, float y, int align) {
      com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(PokerGame.getAssetService().getFont("info_55_fnt"), com.badlogic.gdx.graphics.Color.WHITE);
      com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, style);
      // An align of -1 places the label by its bottom-left corner. Every caller here passes -1.
      if(align > -1) {
         label.setPosition(x, y, align);
      } else {
         label.setPosition(x, y);
      }

      return label;
   }

   private ActionButton createTypeButton(String text, float x, float y) {
      ActionButton button = new ActionButton("info_60_fnt", "table_list_pack", text, "table_list_btn1", "table_list_btn2");
      button.setPosition(x, y);
      return button;
   }

   /**
    * Ends a load and makes the first row the default focus; an empty list leaves none.
    */
   void setTables(com.fennonor.pokertv.message.push.TableListing[] tables) {
      this.loading = false;
      this.hideLoading();
      this.tableList.setTables(tables);
      // tableList.setTables has just freed the previous rows to the pool, so focus is cleared
      // rather than left on one of them.
      this.keyHandler.setFocus(null);
      this.keyHandler.setDefaultFocus(this.tableList.getItems().isEmpty() ? null : (MenuNode)this.tableList.getItems().get(0));
   }

   /**
    * Ends a load that failed, so the type can be requested again.
    */
   void endLoading() {
      this.loading = false;
      this.hideLoading();
   }

   void scheduleType(int type) {
      // Skips only when a load is running for this same type. Example: while type 2 loads,
      // focusing Small is ignored but focusing Big schedules 4.
      if(!this.loading || type != pokerType) {
         this.pendingType = type;
         // Cancelling the waiting task means fast moves send only the last type. Tiny to Small to
         // Medium within 0.5 seconds runs only selectType(3).
         if(this.pendingTask != null && this.pendingTask.isScheduled()) {
            this.pendingTask.cancel();
            this.pendingTask = null;
         }

         this.pendingTask = new TypeSwitchTask(this);
         this.timer.scheduleTask(this.pendingTask, 0.5F);
      }
   }

   void selectType(int type) {
      // The guard is checked again because loading or pokerType may have changed during the 0.5
      // second wait.
      if(!this.loading || type != pokerType) {
         GamePreferences.putInt("poker_type_id", type);
         GamePreferences.flush();
         // Set before the request, so ApplyTablesRunnable drops an older reply whose room no
         // longer matches.
         pokerType = type;
         this.loading = true;
         this.showLoading();
         ServerApi.requestTables(pokerType, new PokerTypeResponseListener(this));
      }

   }

   public void refresh() {
      // Only refocuses the button for the current type; it sends no request itself.
      this.showType(pokerType);
   }

   public void showType(int type) {
      // The preference is written only when the type changes, but the static field is set either
      // way.
      if(type != pokerType) {
         GamePreferences.putInt("poker_type_id", type);
         GamePreferences.flush();
      }

      pokerType = type;
      if(this.activeButton != null) {
         this.activeButton.blur();
         this.activeButton = null;
      }

      // Any value other than 1 to 4 leaves activeButton null with no button focused.
      switch(type) {
      case 1:
         this.activeButton = this.tinyButton;
         break;
      case 2:
         this.activeButton = this.smallButton;
         break;
      case 3:
         this.activeButton = this.mediumButton;
         break;
      case 4:
         this.activeButton = this.bigButton;
      }

      if(this.activeButton != null) {
         this.activeButton.focus();
      }

   }

   @Override
   protected com.badlogic.gdx.math.Vector2 getCenter() {
      // The center of the list viewport, 960 by 358 with the size set above, rather than of the
      // whole stage.
      return new com.badlogic.gdx.math.Vector2(this.scrollPane.getWidth() / 2.0F, this.scrollPane.getHeight() / 2.0F);
   }

}
