package com.fennonor.pokertv.table;

import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.ui.MenuScreen;

/**
 * Menu in table.
 *
 */
public class TableMenu extends MenuScreen
{
   private IconTextButton leaveButton;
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
      leaveButton = createMenuItem(
         "table_menu_leave1",
         "table_menu_leave2", "return", 1);
      // Creation order matches the left-to-right order wired below: leave, lobby, stand up, buy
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
      addActor(leaveButton);
      addActor(lobbyButton);
      addActor(standUpButton);
      addActor(buyChipsButton);

      // Set the initial focus
      inputHandler.setDefaultFocus(leaveButton);

      // Wire up key navigation
      leaveButton.setRight(lobbyButton);

      // Each button links right to the next and, through setUp2, back to the previous.
      // buyChipsButton has no right link and leaveButton no back link.
      lobbyButton.setUp2(leaveButton);
      lobbyButton.setRight(standUpButton);

      standUpButton.setUp2(lobbyButton);
      standUpButton.setRight(buyChipsButton);

      buyChipsButton.setUp2(standUpButton);

      // LeaveTableListener closes the menu and opens the buy chips dialog.
      buyChipsButton.setConfirmListener(new LeaveTableListener(this));
      leaveButton.setConfirmListener(new CloseMenuListener(this));

      // Unlike the other listeners, LobbyListener does not call K() on the menu.
      lobbyButton.setConfirmListener(new LobbyListener(this, screen));
      standUpButton.setConfirmListener(new StandUpListener(this, screen));
   }

   @Override
   public void show()
   {
      // Focus goes back to Leave every time v_ runs, after the superclass call.
      super.show();

      // Set focus to the Leave button
      inputHandler.setFocus(leaveButton);
   }
}
