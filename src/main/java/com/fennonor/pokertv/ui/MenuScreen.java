package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.table.IconTextButton;

/**
 * Side menu panel 1080 high. It enters from the left and leaves to the left.
 */
public class MenuScreen extends OverlayStage {
   private com.badlogic.gdx.g.a.b.f background;
   protected DismissTask inputHandler;

   public MenuScreen() {
      com.badlogic.gdx.graphics.g2d.ak atlas = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
      this.background = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.o(new com.badlogic.gdx.graphics.g2d.k(atlas.a("table_menu_bg"))));
      this.background.f(1080.0F);
      this.background.e(416.0F);
      this.b(this.background);
      this.c(this.background.n(), 1080.0F);
      this.inputHandler = new DismissTask(this);
   }

   private IconTextButton createMenuItem(String iconRegion, String iconRegionDown, String text, float x, float y) {
      IconTextButton button = new IconTextButton("info_60_fnt", "GLOBAL_RES_PACK", text, iconRegion, iconRegionDown, "table_menu_item_bg1", "table_menu_item_bg2");
      button.a(x, y);
      return button;
   }

   /**
    * Drops inputHandler, then slides left by n() over 0.2 seconds. This mirrors show.
    */
   @Override
   public void dismiss() {
      ((com.badlogic.gdx.o)Gdx.c.e()).b(this.inputHandler);
      this.c();
      com.badlogic.gdx.g.a.a.d moveOut = new com.badlogic.gdx.g.a.a.d();
      moveOut.a(-this.n(), 0.0F);
      moveOut.e(0.2F);
      this.a(moveOut);
   }

   /**
    * Items stack down from the top, 176 apart. Index 1 gives y 904 and index 2 gives 728.
    */
   protected IconTextButton createMenuItem(String iconRegion, String iconRegionDown, String text, int index) {
      return this.createMenuItem(iconRegion, iconRegionDown, text, 0.0F, (float)(1080 - index * 176));
   }

   /**
    * The handler is passed to b before a at index 0. The panel starts at -n() and moves to 0 over
    * 0.2 seconds, the same time as dismiss.
    */
   @Override
   public void show() {
      this.c();
      com.badlogic.gdx.o inputStage = (com.badlogic.gdx.o)Gdx.c.e();
      inputStage.b(this.inputHandler);
      inputStage.a(0, this.inputHandler);
      com.badlogic.gdx.g.a.a.d moveIn = new com.badlogic.gdx.g.a.a.d();
      moveIn.a(0.0F, 0.0F);
      moveIn.e(0.2F);
      this.a(-this.n(), 0.0F);
      this.a(moveIn);
   }
}
