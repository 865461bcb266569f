package com.fennonor.pokertv.table;

/**
 * Key listener that dismisses the hand ranking screen.
 *
 */
class HandRankingDismissListener extends KeyNavigator
{
   /**
    * HandRankingScreen passes itself for both owner and screen.
    */
   HandRankingScreen screen;

   final HandRankingScreen owner;

   /**
    * Constructor.
    * 
    * @param owner the owner component
    * @param screen the hand ranking screen component
    */
   public HandRankingDismissListener(HandRankingScreen owner,
                                     HandRankingScreen screen)
   {
      super(null);

      this.owner = owner;

      this.screen = screen;
   }

   /**
    * Dismisses the hand ranking screen.
    * 
    * @return true
    */
   @Override
   protected boolean isBackAllowed()
   {
      // slideOut() removes this listener, so one back press dismisses once until slideIn() inserts it
      // again.
      screen.slideOut();

      return true;
   }
}
