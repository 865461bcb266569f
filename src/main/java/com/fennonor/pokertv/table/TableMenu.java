package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.ui.MenuScreen;

/**
 * Menu in table.
 *
 */
public class TableMenu extends MenuScreen
{
   private IconTextButton returnButton;
   private IconTextButton lobbyButton;
   private IconTextButton standUpButton;
   private IconTextButton buyChipsButton;
   private TableScreen screen;

   /**
    * Constructor.
    * 
    * @param screen the table screen
    */
   public TableMenu(TableScreen screen)
   {
      this.screen = screen;

      // Create four menu items
      returnButton = createMenuItem(
         "table_menu_leave1",
         "table_menu_leave2", "return", 1);
      // Creation order matches the top-to-bottom order wired below: return, lobby, stand up, buy
      // chips.
      lobbyButton = createMenuItem(
         "table_menu_lobby1",
         "table_menu_lobby", "To Lobby", 2);
      standUpButton = createMenuItem(
         "table_menu_standup1",
         "table_menu_standup", "Stand Up", 3);
      buyChipsButton = createMenuItem(
         "table_menu_buychips1",
         "table_menu_buychips", "Buy Chips", 4);

      // Add as components
      addActor(returnButton);
      addActor(lobbyButton);
      addActor(standUpButton);
      addActor(buyChipsButton);

      // Set the initial focus
      inputHandler.setDefaultFocus(returnButton);

      // Wire up key navigation
      returnButton.setDownNeighbor(lobbyButton);

      // Each button links down to the next and, through setUpNeighbor, up to the previous.
      // buyChipsButton has no down link and returnButton no up link.
      lobbyButton.setUpNeighbor(returnButton);
      lobbyButton.setDownNeighbor(standUpButton);

      standUpButton.setUpNeighbor(lobbyButton);
      standUpButton.setDownNeighbor(buyChipsButton);

      buyChipsButton.setUpNeighbor(standUpButton);

      // ShowBuyChipsListener closes the menu and opens the buy chips dialog.
      buyChipsButton.setConfirmListener(new ShowBuyChipsListener(this));
      returnButton.setConfirmListener(new CloseMenuListener(this));

      // Unlike the other listeners, LobbyListener does not call dismiss() on the menu.
      lobbyButton.setConfirmListener(new LobbyListener(this, screen));
      standUpButton.setConfirmListener(new StandUpListener(this, screen));
   }

   @Override
   public void show()
   {
      // Focus goes back to Return every time show runs, after the superclass call.
      super.show();

      // Set focus to the Return button
      inputHandler.setFocus(returnButton);
   }
}
