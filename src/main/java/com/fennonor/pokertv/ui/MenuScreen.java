/*
 * A side menu panel, 416 wide and 1080 tall, built on a nine-patch background. show slides it in
 * from the left, and dismiss slides it back out over the same 0.2 seconds. While the panel is
 * shown, its MenuDismissHandler is first in the global InputMultiplexer, so it sees keys before
 * other processors. Subclasses add buttons through the index form of createMenuItem, which stacks
 * them downward from the top. Both show and dismiss cast Gdx.input's processor to
 * InputMultiplexer, so one must be installed before either is called.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.table.IconTextButton;

public class MenuScreen extends OverlayStage {
   private com.badlogic.gdx.scenes.scene2d.ui.Image background;
   protected MenuDismissHandler inputHandler;

   public MenuScreen() {
      com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
      this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(atlas.findRegion("table_menu_bg"))));
      this.background.setHeight(1080.0F);
      this.background.setWidth(416.0F);
      this.addActor(this.background);
      this.setSize(this.background.getWidth(), 1080.0F);
      // Created once and reused, so the remove and add calls in show and dismiss always act on the
      // same instance.
      this.inputHandler = new MenuDismissHandler(this);
   }

   private IconTextButton createMenuItem(String iconRegion, String iconRegionDown, String text, float x, float y) {
      IconTextButton button = new IconTextButton("info_60_fnt", "GLOBAL_RES_PACK", text, iconRegion, iconRegionDown, "table_menu_item_bg1", "table_menu_item_bg2");
      button.setPosition(x, y);
      return button;
   }

   /**
    * Drops inputHandler, then slides left by getWidth() over 0.2 seconds. This mirrors show.
    */
   @Override
   public void dismiss() {
      ((com.badlogic.gdx.InputMultiplexer)Gdx.input.getInputProcessor()).removeProcessor(this.inputHandler);
      // Stops a slide-in that is still running, so the two moves don't fight over the position.
      this.clearActions();
      com.badlogic.gdx.scenes.scene2d.actions.MoveToAction moveOut = new com.badlogic.gdx.scenes.scene2d.actions.MoveToAction();
      moveOut.setPosition(-this.getWidth(), 0.0F);
      moveOut.setDuration(0.2F);
      this.addAction(moveOut);
   }

   protected IconTextButton createMenuItem(String iconRegion, String iconRegionDown, String text, int index) {
      // Each index steps down 176 units from the top edge: index 0 gives y 1080, index 1 gives
      // 904, and index 2 gives 728.
      return this.createMenuItem(iconRegion, iconRegionDown, text, 0.0F, (float)(1080 - index * 176));
   }

   /**
    * The handler is removed, then added at index 0. The panel starts at -getWidth() and moves to 0 over
    * 0.2 seconds, the same time as dismiss.
    */
   @Override
   public void show() {
      this.clearActions();
      com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer)Gdx.input.getInputProcessor();
      // Removing first keeps a second show call from adding the handler twice.
      input.removeProcessor(this.inputHandler);
      input.addProcessor(0, this.inputHandler);
      com.badlogic.gdx.scenes.scene2d.actions.MoveToAction moveIn = new com.badlogic.gdx.scenes.scene2d.actions.MoveToAction();
      moveIn.setPosition(0.0F, 0.0F);
      moveIn.setDuration(0.2F);
      // The start position is set after any earlier move is cleared, so the slide always begins
      // fully off screen to the left.
      this.setPosition(-this.getWidth(), 0.0F);
      this.addAction(moveIn);
   }
}
